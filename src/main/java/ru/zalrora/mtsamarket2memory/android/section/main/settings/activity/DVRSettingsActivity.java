/*
 * Settings screen for the video recorder: the user turns recording on or off, picks how much
 * account space to reserve for it, how much device storage to keep for recordings, and which video
 * quality to use. On create it reads stored values from the default SharedPreferences, wires each
 * card to a dialog, and observes the account and DVR info live data. Each update from those
 * sources runs applyDvrSettings, which does nothing until both values are non-null. Both space
 * pickers go through one seek-bar dialog that reports the chosen byte count through a
 * SizeSelectListener; the value is then saved to preferences, shown, and, for the account reserve,
 * passed to the DVR view model. The activity returns RESULT_OK only after the user has confirmed
 * turning recording off.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.lib.base.network.NetworkUtils;
import ru.zalrora.lib.base.network.NoNetworkNotifier;
import ru.zalrora.lib.base.network.OrientationUtils;
import ru.zalrora.lib.base.network.StorageUtils;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.dvr.DVRInfo;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.restrictions.RestrictionChecker;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera.CameraRecorder;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.viewmodel.DvrFilesViewModel;

public class DVRSettingsActivity extends BaseActivity {

    private SwitchMaterial dvrSwitch;
    /**
     * Package-private, like prefs and selectedQuality, because QualityPickListener writes to it
     * directly.
     */
    TextView qualityText;
    private TextView titleText;
    private TextView subtitleText;
    private ColorStateList titleColors;
    private ColorStateList subtitleColors;
    /**
     * Kept in a field so the Cancel button of the disable dialog can reattach this same listener
     * after quietly restoring the switch.
     */
    private CompoundButton.OnCheckedChangeListener dvrSwitchListener;

    private TextView localSpaceText;
    private CardView localSpaceCard;
    private ProgressBar localSpaceProgress;
    private TextView usageText;

    private CardView sizeCard;
    private RestrictionChecker permissionHelper;
    private AccountViewModel userViewModel;
    private DvrFilesViewModel dvrViewModel;
    private TextView sizeText;

    private int spareCount = 0;
    private int spareIndex = 0;
    /**
     * Subtracted from the free account space when maxRecordSize is computed in applyDvrSettings.
     */
    private long cachedSpace = 0;
    /**
     * Upper bound for the record-size dialog and for the default size when enabling; it is 0 when
     * the tariff has no DVR.
     */
    private long maxRecordSize = 0;
    /**
     * Bytes of account space reserved for recordings. A value of 0 means recording is off, and the
     * value is mirrored in the camera_recorder_key_size preference.
     */
    private long recordSize = 0;
    /**
     * Upper bound for the local-space dialog, set in initLocalSpace from free device storage plus
     * what recordings already use.
     */
    private long localSpaceAvailable = 0;
    /**
     * Device bytes kept for recordings, read from and written to camera_recorder_key_local_space;
     * it also drives the record count.
     */
    private long localSpaceReserved = 0;
    SharedPreferences prefs;

    /**
     * Set only when the user confirms disabling; finish then reports RESULT_OK.
     */
    private boolean changed = false;
    /**
     * Size currently shown in the open space dialog, handed to the listener only when OK is
     * pressed.
     */
    private long pendingSize = 0;
    private int spareOffset = 0;
    private TextView recordCountText;
    private int spareLimit = 0;
    /**
     * Resolution string such as 1280x720. It stays null when the camera reports no sizes, and
     * updateRecordCount then does nothing.
     */
    String selectedQuality;

    /**
     * The toolbar back arrow behaves like the system back button, which normally closes the
     * activity through finish and its result logic.
     */
    private Toolbar setupToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        return  toolbar;
    }

    /**
     * Observer for user info, run on every update: it first reapplies the DVR settings, then works
     * out the local-space limit and reserve.
     */
    private void initLocalSpace(UserInfo userInfo){
        applyDvrSettings(userInfo,dvrViewModel.getDvrInfo());
        // Without user info the tariff is treated as having no DVR, which lowers the local cap.
        boolean dvrAvailable = userInfo != null && userInfo.getTariff().getRestrictions().isDvrAvailable();
        if(StorageUtils.isExternalStorageAvailable()) {
            long available = StorageUtils.getAvailableStorageBytes();
            long dvrFolderSize = getDvrFolderSize();
            // The cap is 10 GiB when the tariff includes DVR and 5 GiB when it does not;
            // 1073741824 bytes is one GiB.
            long avail = 1073741824L * (dvrAvailable ? 10 : 5);
            // Space already taken by recordings counts as available. Example: 3 GiB free plus 1
            // GiB of recordings on a DVR tariff gives min(4 GiB, 10 GiB) = 4 GiB.
            localSpaceAvailable = Math.min(
                    available + dvrFolderSize,avail
            );
            // The stored reserve defaults to 2 GiB and is clamped to the cap, so a smaller cap
            // lowers the shown reserve without rewriting the preference.
            localSpaceReserved = Math.min(prefs.getLong("camera_recorder_key_local_space", 2147483648L),localSpaceAvailable);

            Log.d("DVRSettingsActivity", "initLocalSpace free= " + available+" localSpaceAvailable= "+localSpaceAvailable+" dvrFolderSize= "+dvrFolderSize+" localSpaceReserved= "+localSpaceReserved);
            localSpaceText.setText(formatSize(localSpaceReserved));
            updateRecordCount();
            updateLocalSpaceProgress(localSpaceReserved,dvrFolderSize);
        } else {
            // Without external storage nothing local is computed and the fields keep their earlier
            // values; only this notice is shown.
            new AlertDialog.Builder(this).setMessage(getString(R.string.dialog_no_sdcard))
                    .setNeutralButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Sums the sizes of plain files directly inside the recorder folder on external storage; the
     * false flag skips subfolders and null extensions matches every file. mkdirs creates the
     * folder first, so the sum is 0 on first use. Any exception is printed, reported to
     * Crashlytics, and the partial sum is returned.
     */
    public static long getDvrFolderSize(){
        long dvrFolderSize = 0;
        try {
            File dvrFolder = new File(Environment.getExternalStorageDirectory(),"DCIM/2MEMORY_MTS/DVR/");
            dvrFolder.mkdirs();
            if(dvrFolder.isDirectory()){
                Iterator<File> it = FileUtils.iterateFiles(dvrFolder, (String[])null, false);
                while (it.hasNext()){
                    File file = it.next();
                    if(file.isFile()){
                        dvrFolderSize+=file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dvrFolderSize;
    }

    /**
     * Pairs the new DVR info with the latest cached user info. applyDvrSettings ignores the call
     * until both have arrived.
     */
    private void onDvrInfo(DVRInfo dvrInfo) {
        applyDvrSettings(userViewModel.getUserInfoLiveData().getValue(),dvrInfo);

    }

    /**
     * The bar runs from 0 to 1000 for finer steps than percent. Example: 500 MiB used of a 2 GiB
     * reserve gives round(0.244 * 1000) = 244. The usage text is clamped to the range 0 to
     * reservedSpace.
     */
    private void updateLocalSpaceProgress(long reservedSpace, long dvrFolderSize) {
        int MAX= 1000;
        localSpaceProgress.setMax(MAX);
        int progress = (int)Math.round((((double)dvrFolderSize)/(reservedSpace))*MAX);
        localSpaceProgress.setProgress(progress);
        String readableFileSize = formatSize(Math.max(Math.min(dvrFolderSize,reservedSpace),0));
        usageText.setText(getString(R.string.dvr_settings_local_space_usage,readableFileSize));
    }

    /**
     * Counts how many recordings fit by dividing the reserve by the cost per recording and
     * truncating. Example: a 2 GiB reserve at 1280x720 gives 2048 MiB / 120 MiB = 17.
     */
    final void updateRecordCount() {
        if(selectedQuality==null){
            return;
        }
        int count = (int) (localSpaceReserved / getQualityCost(selectedQuality));
        recordCountText.setText(getString(R.string.dvr_settings_record_count,String.valueOf(count)));

    }

    /**
     * Estimated bytes per recording for a resolution, where 1048576 bytes is one MiB. Strings it
     * does not recognise fall back to the 720p cost of 120 MiB.
     */
    public static long getQualityCost(String selectedQuality) {
        switch (selectedQuality){
            case "1280x720" : return 120 * 1048576L;
            case "640x420"  : return 50 * 1048576L;
            default:{
                return 120 * 1048576L;
            }
        }
    }

    /**
     * GiB values are truncated to whole numbers, while MiB and KiB values are rounded to two
     * decimals and use a comma. Examples: 1.5 GiB prints as 1, and 1572864 bytes prints as 1,5 in
     * MiB. Exactly 1048576 bytes falls into the KiB branch because of the strict comparison and
     * prints as 1024,0.
     */
    private String formatSize(long size){
        if(size>= 1073741824L ){
            return getString(R.string.dvr_settings_size_gb,String.valueOf((int)(size / 1.073741824E9)));
        } else if(size>1048576L ){
            return getString(R.string.dvr_settings_size_mb,String.valueOf( Math.rint((size / 1.048576E6)*100)/100).replace(".",","));
        } else if (size>1024){
            return getString(R.string.dvr_settings_size_kb,String.valueOf( Math.rint((size / 1024.0)*100)/100).replace(".",","));
        } else {
            return getString(R.string.dvr_settings_size_bytes,String.valueOf(size));
        }
    }

    /**
     * Passes the new account reserve to the view model's deleteFile. Every change of recordSize,
     * including 0 on disable, is routed through here.
     */
    private void applyReserveSpace(long recordSize){
        dvrViewModel.deleteFile(recordSize);
    }

    /**
     * The grey text color is set when disabling and the original colors are restored when
     * enabling. When a checked-change listener is attached, setChecked fires it.
     */
    private void setDvrEnabled(boolean enabled){
        dvrSwitch.setChecked(enabled);
        sizeCard.setEnabled(enabled);
        localSpaceCard.setEnabled(enabled);
        if(!enabled){
            titleText.setTextColor(Color.GRAY);
            subtitleText.setTextColor(Color.GRAY);
        } else {
            titleText.setTextColor(titleColors);
            subtitleText.setTextColor(subtitleColors);
        }

    }

    /**
     * Opened for a result so the caller can learn from RESULT_OK that recording was switched off.
     */
    public static void start(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity,DVRSettingsActivity.class) , requestCode);
    }

    /**
     * Reloads both sources on every resume; the observers set up in onCreate then rerun
     * initLocalSpace and onDvrInfo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dvrViewModel.loadDvrInfo();
        userViewModel.fetchUserInfo(true);
    }

    /**
     * The switch listener is removed first so the setChecked calls below cannot start the enable
     * or disable flow. A fresh listener is installed at the end.
     */
    public void applyDvrSettings(UserInfo account,DVRInfo dvrInfo) {
        if(account == null || dvrInfo == null){
            return;
        }
        dvrSwitch.setOnCheckedChangeListener(null);
        if(account.getTariff().getRestrictions().isDvrAvailable())  {
            // Free account space, floored at 0 so an account over its quota does not give a
            // negative value.
            long available = Math.max(account.getTotalSpace() -  account.getUserSpace() , 0L) ;
            recordSize = dvrInfo.getReserveSpace();

            // The maximum record size is also capped at 10 GiB, which is 10737418240 bytes.
            maxRecordSize = Math.min(
                    //free user space
                    available - cachedSpace ,
                    //MAX Limit
                    10737418240L
            );
            cachedSpace = cachedSpace;
            // The reserve from the server replaces the locally stored size.
            prefs.edit().putLong("camera_recorder_key_size",recordSize).apply();
            sizeText.setText(formatSize(recordSize));
            if(recordSize == 0){
                setDvrEnabled(false);
            } else {
                setDvrEnabled(true);
            }
        } else {
            // On a tariff without DVR both sizes are set to 0, so the check below always turns the
            // switch off.
            recordSize = 0;
            maxRecordSize = 0;
            sizeText.setText(formatSize(0L));
        }
        if(recordSize == 0){
            setDvrEnabled(false);
        } else {
            setDvrEnabled(true);
        }

        // Toggling requires a network. Without one, the switch is flipped back with the listener
        // detached so this handler does not run a second time.
        dvrSwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(NetworkUtils.hasNetwork(getContext())){
                    if(isChecked){
                        setDvrEnabled(isChecked);
                        // When the DVR file type is allowed, enabling reserves the smaller of 5
                        // GiB and maxRecordSize; for example, a 3 GiB maximum gives 3 GiB.
                        // Otherwise recordSize keeps its value, but it is still saved and shown.
                        if(permissionHelper.isAllowed(FileType.DVR,false)){
                            //choose smaller
                            recordSize = Math.min(5368709120L, maxRecordSize);
                            applyReserveSpace(recordSize);
                        }
                        prefs.edit().putLong("camera_recorder_key_size",recordSize).apply();
                        sizeText.setText(formatSize(recordSize));
                    } else {
                        // Turning recording off is not applied here; the confirmation dialog
                        // decides.
                        showDisableConfirm();
                    }
                } else {
                    NoNetworkNotifier.show(getContext());
                    dvrSwitch.setOnCheckedChangeListener(null);
                    dvrSwitch.setChecked(!isChecked);
                    dvrSwitch.setOnCheckedChangeListener(this);
                }

            }
        };
        dvrSwitch.setOnCheckedChangeListener(dvrSwitchListener);
    }

    /**
     * The positive button only closes the dialog.
     */
    protected void showHelpDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dvr_settings_help_description));
        builder.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Built as non-cancelable, so the user has to pick OK, which clears the reserve, or Cancel,
     * which puts the switch back on.
     */
    protected void showDisableConfirm(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dvr_settings_confirm_disable_description));
        builder.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On OK it sets changed for the result, zeroes and saves the size, hands 0 to the
                // view model, and redraws the usage bar as empty.
                setDvrEnabled(false);
                changed = true;
                recordSize = 0;
                prefs.edit().putLong("camera_recorder_key_size",recordSize).apply();
                sizeText.setText(formatSize(recordSize));
                applyReserveSpace(recordSize);
                localSpaceProgress.setProgress(0);
                updateLocalSpaceProgress(localSpaceReserved,0);


            }
        })
                .setNegativeButton(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The listener is detached so that restoring the switch does not
                        // re-run the enable path.
                        dvrSwitch.setOnCheckedChangeListener(null);
                        dvrSwitch.setChecked(true);
                        dvrSwitch.setOnCheckedChangeListener(dvrSwitchListener);
                    }
                })
                .setCancelable(false);
        builder.show();

    }

    /**
     * If no disable was confirmed, the result is left as it is.
     */
    @Override
    public void finish() {
        if(changed){
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvr_settings);
        permissionHelper = new RestrictionChecker(this);
        userViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        dvrViewModel = new ViewModelProvider(this).get(DvrFilesViewModel.class);


        setupToolbar();

        OrientationUtils.lockPortrait(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        localSpaceText = (TextView) findViewById(R.id.value);
         recordCountText = (TextView) findViewById(R.id.value2);
        sizeText = (TextView) findViewById(R.id.value3);
        qualityText = (TextView) findViewById(R.id.value4);
        titleText = (TextView) findViewById(R.id.title);
        subtitleText = (TextView) findViewById(R.id.subtitle);
        // The original text colors are saved here so setDvrEnabled can restore them after graying
        // the texts out.
        titleColors = titleText.getTextColors();
        subtitleColors = subtitleText.getTextColors();
        dvrSwitch = (SwitchMaterial) findViewById(R.id.validSwitch);
        sizeCard = (CardView) findViewById(R.id.card2);
        localSpaceCard = (CardView) findViewById(R.id.card0);
        localSpaceProgress = (ProgressBar) findViewById(R.id.progress);
        usageText = (TextView) findViewById(R.id.usageText);
        findViewById(R.id.help_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });

        localSpaceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocalSpaceDialog();
            }
        });
        // The stored size is shown right away, before the server values arrive.
        recordSize = prefs.getLong("camera_recorder_key_size",0);
        sizeText.setText(formatSize(recordSize));
        sizeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtils.hasNetwork(getContext())){
                    if(permissionHelper.isAllowed(FileType.DVR,true)){
                        showSizeDialog();
                    }
                } else {
                    NoNetworkNotifier.show(getContext());
                }

            }
        });

        // The quality cards are hidden when the camera reports no sizes. Otherwise the stored
        // choice, or the first supported size, is shown.
        List<String> sizes = CameraRecorder.getSupportedSizes();
        if(sizes.isEmpty()){
            findViewById(R.id.card4).setVisibility(View.GONE);
            findViewById(R.id.card4depend).setVisibility(View.GONE);
        } else {
            selectedQuality = prefs.getString("camera_recorder_key_quality",sizes.get(0));
            qualityText.setText(selectedQuality);
            findViewById(R.id.card4).setOnClickListener(new QualityClickListener(DVRSettingsActivity.this,sizes));
        }
        // Observers are registered last, after every view field has been assigned, because their
        // callbacks write to those views.
        userViewModel.getUserInfoLiveData().observe(DVRSettingsActivity.this,this::initLocalSpace);
        dvrViewModel.observeDvrInfo(DVRSettingsActivity.this,this::onDvrInfo);

    }

    /**
     * Account reserve dialog bounded by maxRecordSize. On OK the size is saved, shown, and passed
     * to the view model.
     */
    private void showSizeDialog(){
        showSpaceDialog(R.string.dvr_settings_size_dialog_title, maxRecordSize,recordSize, new SizeSelectListener() {
            @Override
            public void onSizeSelected(long size) {
                recordSize = size;
                long GB = recordSize/1073741824L;
                prefs.edit().putLong("camera_recorder_key_size",recordSize).apply();
                sizeText.setText(formatSize(recordSize));
                applyReserveSpace(recordSize);
            }
        });
    }

    /**
     * The list always opens with the first entry marked, not the stored choice. The callback
     * handles the pick, and Cancel just closes the dialog.
     */
    final void showQualityDialog(List<String> sizes, DialogInterface.OnClickListener callback) {

        ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,sizes);

        new AlertDialog.Builder(this).setSingleChoiceItems(itemsAdapter,0,callback).setNegativeButton(getString(R.string.label_cancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }


    /**
     * Local reserve dialog bounded by localSpaceAvailable. On OK it saves the reserve, updates the
     * record count, and rebuilds the usage bar from the folder on disk.
     */
    private void showLocalSpaceDialog(){
        showSpaceDialog(R.string.dvr_settings_localspace_dialog_title, localSpaceAvailable,localSpaceReserved, new SizeSelectListener() {
            @Override
            public void onSizeSelected(long size) {
                localSpaceReserved = size;
                prefs.edit().putLong("camera_recorder_key_local_space",localSpaceReserved).apply();
                localSpaceText.setText(formatSize(localSpaceReserved));
                updateRecordCount();
                long dvrFolderSize = getDvrFolderSize();
                updateLocalSpaceProgress(localSpaceReserved,dvrFolderSize);
            }
        });
    }


    /**
     * The seek bar moves in whole-GiB steps: there are total / 1 GiB steps, and progress p means
     * (p + 1) / steps of total. Example: a total of 4 GiB gives 4 steps and a maximum of 3, and
     * progress 1 yields 2/4 × 4 GiB = 2 GiB.
     */
    private void showSpaceDialog(int title, long total, long current, @NonNull final SizeSelectListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_dvr_size);

        builder.setMessage(title).setCancelable(false).setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSizeSelected(pendingSize);

            }
        }).setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.cancel();
            }
        });
        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Views from the custom layout are looked up in onShow, once the dialog is
                // showing.
                final TextView value = (TextView) dialog.findViewById(R.id.seekbar_value);
                final SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekbar);
                final int steps = (int)(total/1073741824L);
                bar.setMax(steps-1);

                // Maps current back to a step. Example: 2 GiB of a 4 GiB total gives 4 × 0.5 − 1 =
                // 1.
                int startPart = (int) ((float) steps*current/total) - 1;
                bar.setProgress(startPart);
                value.setText(formatSize(current));
                // pendingSize starts at current, so pressing OK without moving the bar returns the
                // old value.
                pendingSize = current;
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        float part = 1f*(progress+1)/steps;
                        long size =(long)(total*part);
                        Log.d("DVRSettingsActivity", " onProgressChanged "+size+" "+progress+" "+part+" "+total);
                        value.setText(formatSize(size));
                        pendingSize = size;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Receives the chosen byte count when a space dialog is confirmed with OK.
     */
    private interface SizeSelectListener {
        void onSizeSelected(long size);
    }



}
