package ru.zalrora.mmbbase.rest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signInWithCode;

import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.rest.model.InitSessionResponse;
import ru.zalrora.contactsbase.common.rest.model.UploadContacts;
import ru.zalrora.contactsbase.rest.impl.ContactsApiImpl;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mmbbase.rest.service.file.SharedFoldersService;
import ru.zalrora.mtsamarket2memory.android.ServerUrl;
import ru.zalrora.mtsamarket2memory.android.login.AuthViewModel;
import ru.zalrora.mtsamarket2memory.android.network.api.DvrApi;
import ru.zalrora.mtsamarket2memory.android.network.api.MmbToolsApi;
import stub.server.StubServer;

/**
 * One call through each service the Application registers and each Retrofit interface it creates,
 * answered by the stand-in and read back through the app's models; signed in by the app's own code.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryApiTest {

    private static final long GB = 1024L * 1024 * 1024;
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        // "max": the tariff with every feature (shared folders, dash-cam, contacts).
        server.setDefaultTariff(3L);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** FilesService in both registries: a folder created through one is listed by the other with the stand-in's id. */
    @Test
    public void filesServiceCreatesAFolderThenListsIt() throws Exception {
        signInWithCode(server, "79160000001");
        UserFolder created = ServiceRegistryApi.files().createFolder(0L, "Docs").execute().body().getFolder();

        List<UserFolder> root = FileRestApi.files().getSubfolders(0L).execute().body().getFolders();
        assertEquals(1, root.size());
        assertEquals(created.getId(), root.get(0).getId());
        assertEquals("Docs", root.get(0).getName());
        assertEquals((long) created.getId(), server.account("79160000001").folders().get(0).id());
    }

    /** SharedFoldersService: open a share, grant it to a subscriber, list it; the friend then sees it. */
    @Test
    public void sharedFoldersServiceSharesAFolderTheFriendSees() throws Exception {
        signInWithCode(server, "79160000002");
        long folderId = server.account("79160000002").addFolder(0, "Trip");
        SharedFoldersService shared = ServiceRegistryApi.shared();

        long shareId = shared.getSharedFolderInfo(folderId).execute().body().getFolders().get(0).getId();
        assertTrue(shared.shareFolders("79160000003", "look", Collections.singletonList(shareId)).execute().body().isSuccess());
        assertEquals(folderId, (long) shared.getSharedFolderById(0).execute().body().getSharedFolders().get(0).getFolder().getId());

        signInWithCode(server, "79160000003");
        assertEquals("79160000002", ServiceRegistryApi.shared().getVirtualFolders().execute().body().getFriends().get(0).getUsername());
    }

    /** UserInfoService: the account's tariff, its volume and the space its files take. */
    @Test
    public void userInfoServiceReadsTariffAndSpace() throws Exception {
        signInWithCode(server, "79160000004");
        server.account("79160000004").addFile(0, "a.bin", "Other", new byte[1234]);

        UserInfo info = ServiceRegistryApi.info().getAccountInfo().execute().body();
        assertEquals("Max, 512 GB with dash-cam", info.getTariff().getDescription());
        assertTrue(info.getTariff().getRestrictions().isDvrAvailable());
        assertEquals(512 * GB, info.getTotalSpace());
        assertEquals(1234, info.getUserSpace());
    }

    /** ContactsApiImpl: an upload session committed becomes a backup that is listed and read back. */
    @Test
    public void contactsApiCommitsABackupThenListsIt() throws Exception {
        signInWithCode(server, "79160000005");
        ContactsApiImpl api = ServiceRegistryApi.getService(ContactsApiImpl.class);
        Response<InitSessionResponse> init = api.initSession("android", "android", "dev-1").execute();
        assertTrue(init.body().isOpen());
        String cookie = init.headers().get("Set-Cookie");
        String session = init.body().getSessionId();
        Contact contact = new Contact(7);
        contact.setFirstName("Anna");
        assertTrue(api.uploadContacts(cookie, 7, session, new UploadContacts(Collections.singletonList(contact))).execute().body().isSuccess());
        assertTrue(api.sendCommand(cookie, "commit", session).execute().body().isSuccess());

        List<Backup> backups = api.getBackupList(0, 100, "ru").execute().body().getBackups();
        assertEquals(1, backups.size());
        assertEquals(server.account("79160000005").backups().get(0).id(), backups.get(0).getId());
        assertEquals("Anna", api.getContacts(backups.get(0).getId()).execute().body().getContacts().get(0).getFirstName());
    }

    /** AuthApi with AuthUrls' absolute addresses: the number the operator's network reports is detected. */
    @Test
    public void authApiDetectsTheNetworkNumberThroughAuthUrls() throws Exception {
        server.setNetworkMsisdn("79160000006");
        AuthViewModel vm = new AuthViewModel(RuntimeEnvironment.getApplication());
        vm.startMsisdnRequest();

        await("condition", () -> vm.getState().getValue() == AuthViewModel.RegistrationState.success);
        assertEquals("79160000006", vm.getMsisdn());
    }

    /** DvrApi: the dash-cam reserve set is the one dvrinfo reports. */
    @Test
    public void dvrApiReservesSpace() throws Exception {
        signInWithCode(server, "79160000007");
        DvrApi dvr = ServiceRegistryApi.createService(DvrApi.class);

        assertTrue(dvr.setDvrSpace(5 * GB).execute().body().isSuccess());
        assertEquals(5 * GB, dvr.getDvrInfo().execute().body().getReserveSpace());
    }

    /** MmbToolsApi: the offer is unaccepted until applied; the push token reaches the account. */
    @Test
    public void mmbToolsApiAppliesTheAgreementAndRegistersPush() throws Exception {
        signInWithCode(server, "79160000008");
        MmbToolsApi tools = ServiceRegistryApi.createService(MmbToolsApi.class);

        assertFalse(tools.checkAgreement().execute().body().isStatus());
        assertTrue(tools.applyAgreement().execute().body().isSuccess());
        assertTrue(tools.checkAgreement().execute().body().isStatus());
        assertTrue(tools.registerPush("fcm-token", "android", 1).execute().body().isSuccess());
        assertEquals("fcm-token", server.account("79160000008").pushToken());
    }

    /** FileUrlBuilder through ApiRegistry: the absolute file URL, fetched as an image loader would (no interceptor), gives the bytes. */
    @Test
    public void buildFileUrlFetchesTheFileBytes() throws Exception {
        signInWithCode(server, "79160000009");
        byte[] bytes = {1, 2, 3, 4, 5};
        long id = server.account("79160000009").addFile(0, "p.jpg", "Photo", bytes);

        String url = ApiRegistry.getInstance().buildFileUrl(id, false, null);
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertArrayEquals(bytes, response.body().bytes());
        }
    }
}
