package br.com.garnora.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import br.com.garnora.app.R;
import br.com.garnora.app.animation.ViewFadeAnimation;
import br.com.garnora.app.attendance.RecordRepository;
import br.com.garnora.app.di.component.AppComponent;
import br.com.garnora.app.enums.ArrivalStatus;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.audio.BeepPlayer;
import br.com.garnora.app.storage.DialogFactory;
import br.com.garnora.app.validation.RegistryValidator;

import com.google.android.gms.vision.barcode.Barcode;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import org.apache.commons.lang3.StringUtils;

/**
 * Registers scanned registration codes one at a time. Codes already registered, whether loaded on
 * the first scan or saved in this session, are ignored without feedback.
 */
public class BarcodeCaptureActivity extends BarcodeCaptureBaseActivity<RecordRepository> {
  // Constants used to pass extra data in the intent
  private static final String ARG_AUTO_FOCUS = "AutoFocus";
  private static final String ARG_USE_FLASH = "UseFlash";
  private static final String ARG_FILE = "file";
  private static final String ARG_REASON = "reason";
  private static final String ARG_NO_UNIFORM = "ARG_NO_UNIFORM";
  private static final String ARG_SAVE_ENTRY_TYPE = "save_entry_type";

  View overlay;
  CheckedTextView ctv_flash;
  TextView txtCount;
  @Inject DialogFactory dialogFactory;
  @Inject RecordRepository presenter;
  @Inject BeepPlayer feedback;
  @Inject Vibrator vibrator;

  private ArrivalStatus saveEntryType;
  private SentDocument pendingFile;
  private String reason;
  private Boolean noUniform;
  private HashSet<String> scannedCodes;
  private Handler handler;
  /**
   * While true, detections are dropped. It is set when a save starts and cleared one second after
   * the save result arrives.
   */
  private boolean scanPending;
  /**
   * The first accepted scan loads the codes already registered for the file before any entry is
   * saved.
   */
  private boolean initialLoad = true;
  /**
   * The save under way, dropped when the screen is destroyed.
   */
  private Disposable saving;

  /**
   * Starts the barcode capture activity for returning the barcode from it.
   *
   * @param activity         the starting activity
   * @param typeRequest      the request code
   * @param saveEntryType       the type of request
   * @param noUniform  whether the entry is registered without uniform
   * @param file             the file associated with the barcode
   * @param reason    the reason why the entry was approved/denied
   */
  public static void start(Activity activity, int typeRequest, ArrivalStatus saveEntryType,
                           Boolean noUniform, SentDocument file, String reason) {
    Intent intent = new Intent(activity, BarcodeCaptureActivity.class);
    intent.putExtra(ARG_AUTO_FOCUS, true);
    intent.putExtra(ARG_USE_FLASH, false);
    intent.putExtra(ARG_REASON, reason);
    // The entry type travels as its integer code. onCreate reads it back with a default of 0.
    intent.putExtra(ARG_SAVE_ENTRY_TYPE, saveEntryType.getCode());
    intent.putExtra(ARG_NO_UNIFORM, noUniform);
    // When no file is passed, getParcelableExtra later returns null for pendingFile.
    if (file != null) {
      intent.putExtra(ARG_FILE, file);
    }
    activity.startActivityForResult(intent, typeRequest);
  }

  @Override
  protected void injectComponent(AppComponent component) {
    component.inject(this);
  }

  @Override
  public RecordRepository getPresenter() {
    return presenter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_barcode_capture;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    saveEntryType = ArrivalStatus.fromCode(getIntent().getIntExtra(ARG_SAVE_ENTRY_TYPE, 0));
    pendingFile = getIntent().getParcelableExtra(ARG_FILE);
    reason = getIntent().getStringExtra(ARG_REASON);
    noUniform = getIntent().getBooleanExtra(ARG_NO_UNIFORM, false);
    scannedCodes = new HashSet<>();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each resume clears the lock and creates a new Handler for the delayed unlock.
    scanPending = false;
    handler = new Handler();
  }

  /**
   * Called when a barcode is detected. Validates the barcode and saves it if it was not scanned yet.
   *
   * @param barcode the barcode detected
   */
  @Override
  public void onBarcodeDetected(Barcode barcode) {
    // The detector reports the same code on many frames. This flag keeps a single scan from
    // starting several saves.
    if (scanPending) {
      return;
    }
    // Validate the barcode format.
    if (RegistryValidator.REGISTRY_PATTERN.matcher(StringUtils.trim(barcode.displayValue)).matches()) {
      // A code that is already in the set does nothing. The lock is not taken, and there is no
      // sound or vibration.
      if (! scannedCodes.contains(barcode.displayValue)) {
        scanPending = true;
        saveBarcode(barcode.displayValue);
      }
    }
    else {
      // Invalid codes do not take the lock, so the error feedback repeats for as long as that code
      // stays in view.
      vibrator.vibrate(500);
      feedback.playError();
      showMessage(R.string.invalid_registry, 1);
    }
  }

  /**
   * Saves the barcode entry, loading the already registered barcodes on the first call.
   * @param barcode    the string representing the barcode
   */
  private void saveBarcode(final String barcode) {
    // On the first scan the registered barcodes are loaded before the entry is saved.
    Single outcome;
    Consumer action;
    if (initialLoad) {
      // Runs fetchRecord first, then readEntries, which supplies the file's lines (the entries
      // already registered).
      outcome = presenter.fetchRecord(pendingFile, saveEntryType).flatMap((ignored) -> { return presenter.readEntries(); });
      // initialLoad is cleared before the recursive call, so the second pass takes the
      // registerEntry branch. scanPending stays true unless the code is already in the file.
      action = (Consumer<List<String>>) (all_barcodes) -> {
        // Update the flag.
        initialLoad = false;
        // Update the set with each line's code, its first field.
        for (String line : all_barcodes) {
          scannedCodes.add(line.split(";")[0]);
        }
        // Retry now that the set is loaded; a code already in the file is dropped like a repeat.
        if (scannedCodes.contains(barcode)) {
          scanPending = false;
        } else {
          saveBarcode(barcode);
        }
      };
    }
    else {
      // The entry is stamped with the time the save starts, not the time the code was first
      // detected.
      outcome = presenter.registerEntry(barcode, Calendar.getInstance().getTime(), reason, noUniform);
      action = (Consumer<Boolean>) (success) -> {
        // Accept new scans after a short delay.
        scheduleScanUnlock();
        // The unlock is scheduled for both outcomes. The count is the set size, so it includes
        // codes loaded on the first scan. For example, 40 loaded plus 1 new shows 41.
        if (success) {
          scannedCodes.add(barcode);
          txtCount.setText(String.valueOf(scannedCodes.size()));
          // Animate the overlay to signal the success.
          overlay.startAnimation(new ViewFadeAnimation(overlay));
          // Make it vibrate a bit.
          vibrator.vibrate(250);
          // Make a beeping sound.
          feedback.playSuccess();
        }
        else {
          showMessage(R.string.camera_capture_error, 0);
          // Make it vibrate a lot.
          vibrator.vibrate(500);
          // Make an annoying error sound.
          feedback.playError();
        }
      };
    }
    // A failed load or save releases the lock as a finished save does.
    saving = outcome.subscribe(action, error -> scheduleScanUnlock());
  }

  @Override
  protected void onDestroy() {
    if (saving != null) {
      saving.dispose();
    }
    super.onDestroy();
  }

  private void scheduleScanUnlock() {
    // New scans are blocked for 1000 ms after each save result.
    handler.postDelayed(() -> scanPending = false, 1000);
  }

  /**
   * Cancels and finishes the activity.
   */
  private void returnCancelled() {
    // The caller receives RESULT_CANCELED with the "Barcode" extra set to 1.
    Intent data = new Intent();
    data.putExtra("Barcode", 1);
    setResult(RESULT_CANCELED, data);
    finish();
  }

  @Override
  public void onBackPressed() {
    // The cancelled result is set before the default back handling runs.
    returnCancelled();
    super.onBackPressed();
  }

  public void onFlashChanged() {
    // Toggle first, then read the checked state, so the torch matches what the box shows.
    ctv_flash.toggle();
    setTorch(ctv_flash.isChecked());
  }
}
