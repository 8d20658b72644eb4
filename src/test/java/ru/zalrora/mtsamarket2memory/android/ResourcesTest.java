/*
 * Checks under Robolectric that the resource ids the code uses as literal numbers, and the entries
 * of the drawable table source, resolve in the app's resources to the expected type (and, for the
 * table, the expected name). It also checks that each layout listed by the app's data-binding
 * mappers inflates through DataBindingUtil into the same binding class its owning mapper builds,
 * with its public view fields set. A stub server is started once for the class, and its URL is put
 * in a system property, before any test runs. Each test gathers every mismatch into a list and
 * asserts that the list is empty, so one run reports them all.
 */
package ru.zalrora.mtsamarket2memory.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.StubServer;

/**
 * The resources the code reaches by number, and the layouts it inflates through data binding.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every numeric resource id in the code (shared/survey/r-numeric.tsv): a type, then its ids. */
    private static final String NUMERIC_IDS = ""
            + "color 7f060112 "
            + "dimen 7f0700ce 7f0700d4 7f0700d6 7f0700d8 7f0700de 7f0701fd "
            + "drawable 7f0800ca 7f0800ff 7f080114 7f080120 7f08012d 7f080130 7f080131 7f080134 7f080135 7f080163"
            + " 7f08016b 7f0801f8 7f080201 7f080202 7f080207 "
            + "id 7f0a0066 7f0a0067 7f0a0068 7f0a0069 7f0a006a 7f0a0079 7f0a007a 7f0a0098 7f0a00a1 7f0a00ab 7f0a00ac"
            + " 7f0a00b4 7f0a00b6 7f0a00bb 7f0a00bd 7f0a00be 7f0a00bf 7f0a00c1 7f0a00dc 7f0a00ec 7f0a00f0 7f0a00f9"
            + " 7f0a0106 7f0a013c 7f0a0165 7f0a0166 7f0a0188 7f0a0189 7f0a018a 7f0a018b 7f0a019f 7f0a01b0 7f0a01c2"
            + " 7f0a01c3 7f0a01c4 7f0a01e1 7f0a020f 7f0a0210 7f0a0211 7f0a0212 7f0a0213 7f0a0215 7f0a0216 7f0a0217"
            + " 7f0a0219 7f0a021a 7f0a021b 7f0a021c 7f0a0229 7f0a022c 7f0a022d 7f0a022e 7f0a022f 7f0a0230 7f0a0231"
            + " 7f0a0232 7f0a0237 7f0a0239 7f0a023d 7f0a023f 7f0a0240 7f0a0243 7f0a02b0 7f0a02ba 7f0a02bb 7f0a02bc"
            + " 7f0a02bd 7f0a02be 7f0a02c8 7f0a02c9 7f0a02e0 7f0a0313 7f0a0314 7f0a035b 7f0a0392 7f0a0393 7f0a0394"
            + " 7f0a03ad 7f0a03ae 7f0a03bf 7f0a03c4 7f0a03c9 7f0a03e2 7f0a03fb 7f0a0407 7f0a042c 7f0a043b "
            + "layout 7f0d001f 7f0d0021 7f0d002d 7f0d0030 7f0d0033 7f0d0034 7f0d0035 7f0d0036 7f0d003f 7f0d0052"
            + " 7f0d0059 7f0d005c 7f0d005e 7f0d0063 7f0d006b 7f0d006d 7f0d006e 7f0d0072 7f0d0074 7f0d0075 7f0d0079"
            + " 7f0d007c 7f0d0080 7f0d0084 7f0d0085 7f0d0088 7f0d008a 7f0d008c 7f0d0090 7f0d0091 7f0d0092 7f0d0095"
            + " 7f0d0099 7f0d009b 7f0d009c 7f0d009d 7f0d009f 7f0d00a0 7f0d00a1 7f0d00a2 7f0d00a3 7f0d00a4 7f0d00a7"
            + " 7f0d011c 7f0d011d "
            + "menu 7f0e0000 7f0e0005 7f0e0007 7f0e000b 7f0e000c 7f0e000d 7f0e000e 7f0e000f 7f0e0010 7f0e0011"
            + " 7f0e0012 7f0e0013 7f0e0014 7f0e0016 7f0e0017 7f0e001a 7f0e001f 7f0e0021 7f0e0026 7f0e0027 "
            + "mipmap 7f0f0000 "
            + "navigation 7f10000a 7f10000b 7f10000c 7f10000d 7f10000e "
            + "string 7f130029 7f13002c 7f13002d 7f130031 7f130037 7f130087 7f130098 7f130099 7f13009f 7f1300a8"
            + " 7f1300b1 7f1300ce 7f130108 7f130140 7f130141 7f130142 7f130143 7f130144 7f130145 7f130146 7f130147"
            + " 7f130148 7f130149 7f1301c9 7f1301cf 7f1301d0 7f1301d1 7f1301d2 7f1301d4 7f1301d5 7f1301d6 7f130202"
            + " 7f130206 7f13021d 7f13021e 7f13021f 7f130220 7f130221 7f130223 7f130224 7f130225 7f130227 7f130228"
            + " 7f13022a 7f130230 7f130234 7f130235 7f130239 7f13023b 7f13023f 7f130240 7f130241 7f130242 7f130243"
            + " 7f13024b 7f130251 7f130258 7f13025e 7f13025f 7f130260 7f130261 7f130267 7f130269 7f130271 7f13027a"
            + " 7f13027b 7f13027d 7f13027e 7f13027f 7f130280 7f130281 7f130282 7f130283 "
            + "style 7f14000d";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // Set in the class setup, before any test's Application is created, so code that reads
        // ServerUrl.PROPERTY gets the stub server's address.
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void numericIdsAndDrawableTableResolveToTheirTypes() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        String type = null;
        // A token that starts with a letter switches the current type, and every following token
        // is checked against that type. So the string must open with a type name, or type would
        // still be null at the first comparison, and no id may start with a hex letter.
        for (String token : NUMERIC_IDS.split(" ")) {
            if (Character.isLetter(token.charAt(0))) {
                type = token;
                continue;
            }
            // Parsing as a long and then casting accepts any eight-digit hex value, including one
            // with the top bit set, which Integer.parseInt would reject.
            int id = (int) Long.parseLong(token, 16);
            // An id the resources lack comes back as "missing" rather than throwing, so it is
            // reported like any other mismatch, for example "7f060112 color: missing".
            String actual = typeOf(res, id);
            // aapt 1 links navigation graphs as xml.
            if (!type.equals(actual) && !("navigation".equals(type) && "xml".equals(actual))) {
                wrong.add(token + " " + type + ": " + actual);
            }
        }
        // Reads the table's source file from the project directory, so the test must run with the
        // module root as user.dir.
        String table = new String(Files.readAllBytes(new File(System.getProperty("user.dir"),
                "src/main/java/ru/zalrora/mtsamarket2memory/android/R$drawable.java").toPath()), StandardCharsets.UTF_8);
        // Each match captures the field name in group 1 and its hex value in group 2, and each
        // match counts as one table entry.
        Matcher entry = Pattern.compile("int (\\w+) = 0x(\\w+);").matcher(table);
        int drawables = 0;
        while (entry.find()) {
            drawables++;
            int id = (int) Long.parseLong(entry.group(2), 16);
            String actual = typeOf(res, id);
            // The entry name is only looked up when the id really is a drawable; otherwise it
            // stays null, and the mismatch is reported as "actual type/null".
            String name = "drawable".equals(actual) ? res.getResourceEntryName(id) : null;
            if (!entry.group(1).equals(name)) {
                wrong.add(entry.group(2) + " drawable/" + entry.group(1) + ": " + actual + "/" + name);
            }
        }
        // Pins the table's size, so entries added to or dropped from the table fail the test even
        // when every remaining entry resolves.
        assertEquals(672, drawables);
        assertTrue(String.join("\n", wrong), wrong.isEmpty());
    }

    @Test
    public void everyBindingLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyMegaBackup);
        FrameLayout parent = new FrameLayout(context);
        // The layouts each module's mapper lists, in the order the merged mapper consults them; the
        // first mapper that lists a layout is the one DataBindingUtil gets its binding from.
        Map<Integer, DataBinderMapper> owners = new LinkedHashMap<>();
        // Builds the layout-to-mapper map by walking the app's mapper and its dependencies in
        // lookup order.
        collect(new ru.zalrora.mtsamarket2memory.android.DataBinderMapperImpl(), new ArrayList<>(), owners);
        // Guards against an empty or near-empty walk, which would make the loop below pass
        // vacuously.
        assertTrue(owners.size() > 60);
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<Integer, DataBinderMapper> layout : owners.entrySet()) {
            int id = layout.getKey();
            String name = context.getResources().getResourceEntryName(id);
            try {
                // The expected class comes straight from the owning mapper, given a freshly
                // inflated view. DataBindingUtil below must pick the same mapper through the
                // merged lookup for the classes to match.
                Class<?> expected = layout.getValue()
                        .getDataBinder(null, inflater().inflate(id, parent, false), id).getClass();
                ViewDataBinding binding = DataBindingUtil.inflate(inflater(), id, parent, false);
                if (binding == null || binding.getClass() != expected) {
                    wrong.add(name + ": " + (binding == null ? null : binding.getClass().getSimpleName())
                            + " instead of " + expected.getSimpleName());
                    continue;
                }
                // Runs the binding expressions at once, so an exception thrown by one is caught
                // below and attributed to this layout.
                binding.executePendingBindings();
                // getFields returns only public fields. The final, non-static ones of View type
                // are the views the binding found in the layout, and a null one means an id the
                // binding expects is absent from the inflated view.
                for (Field field : binding.getClass().getFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isFinal(mod) && !Modifier.isStatic(mod) && View.class.isAssignableFrom(field.getType())
                            && field.get(binding) == null) {
                        wrong.add(name + ": " + binding.getClass().getSimpleName() + "." + field.getName() + " is null");
                    }
                }
            } catch (RuntimeException e) {
                wrong.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", wrong), wrong.isEmpty());
    }

    /**
     * An activity's inflater, as the app inflates its layouts (activity_main2 holds a framework
     * fragment, which only an activity inflates), from a new activity each time, since each
     * inflation of such a layout adds its fragment to the activity.
     */
    private static LayoutInflater inflater() {
        // The activity is created through create() so that it can host the fragment transactions
        // that inflation triggers.
        return LayoutInflater.from(new ContextThemeWrapper(Robolectric.buildActivity(Activity.class).create().get(), R.style.Theme_MyMegaBackup));
    }

    /**
     * Turns NotFoundException into "missing" so callers can compare it as an ordinary type name.
     */
    private static String typeOf(Resources res, int id) {
        try {
            return res.getResourceTypeName(id);
        } catch (Resources.NotFoundException e) {
            return "missing";
        }
    }

    /** Walks the mappers as MergedDataBinderMapper.addMapper does, depth first, each class once. */
    private static void collect(DataBinderMapper mapper, List<Class<?>> seen, Map<Integer, DataBinderMapper> owners)
            throws Exception {
        // Mappers are tracked by class, so a mapper reached through several dependency paths is
        // walked once and a cycle ends.
        if (seen.contains(mapper.getClass())) {
            return;
        }
        seen.add(mapper.getClass());
        // Only the app's own generated mappers are read by reflection. Their
        // INTERNAL_LAYOUT_ID_LOOKUP is a static SparseIntArray whose keys are layout ids. Other
        // mappers are only walked for their dependencies.
        if (mapper.getClass().getName().startsWith("ru.zalrora.")) {
            Field field = mapper.getClass().getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
            field.setAccessible(true);
            SparseIntArray lookup = (SparseIntArray) field.get(null);
            for (int i = 0; i < lookup.size(); i++) {
                // The first mapper to list a layout keeps it. Because a mapper records its own
                // layouts before recursing into its dependencies, the parent wins over them.
                if (!owners.containsKey(lookup.keyAt(i))) {
                    owners.put(lookup.keyAt(i), mapper);
                }
            }
        }
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            collect(dependency, seen, owners);
        }
    }
}
