/*
 * Composes a message and sends it to a whole school, a class, a shift or one student. onCreate
 * first loads the school behind a dialog and keeps it in the school field, then fills the
 * recipient-type spinner; choosing a type shows the matching input row and fills the class or
 * shift spinner. The send button dispatches on the spinner position: group sends stream pages of
 * progress into a dialog, a student send waits for one result, and each path finishes the activity
 * on success or shows an alert chosen by the error type.
 */
package br.com.garnora.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.garnora.app.R;
import br.com.garnora.app.attendance.SchoolRepository;
import br.com.garnora.app.di.component.AppComponent;
import br.com.garnora.app.enums.Shift;
import br.com.garnora.app.exception.AuthException;
import br.com.garnora.app.exception.NetworkException;
import br.com.garnora.app.exception.ParseException;
import br.com.garnora.app.exception.StorageException;
import br.com.garnora.app.exception.SyncException;
import br.com.garnora.app.model.PagedResult;
import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SchoolClass;
import br.com.garnora.app.model.SchoolMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewMessageActivity extends BasePresenterActivity<SchoolRepository>
    implements AdapterView.OnItemSelectedListener {

  /**
   * Of these three rows, updateFieldVisibility shows only the one that matches the chosen
   * recipient type.
   */
  LinearLayout ll_classes;

  LinearLayout ll_registry;

  LinearLayout ll_shifts;

  Spinner sp_message_type;

  Spinner sp_classes;

  Spinner sp_shifts;

  TextView text_school_name;

  EditText txt_registry;

  EditText txt_message;

  Button btn_send_message;

  /**
   * Injected by NewMessageActivityMembersInjector through injectComponent.
   */
  SchoolRepository presenter;

  /**
   * Null until getSchool succeeds with a school; every send path and spinner fill checks it first
   * and alerts when it is missing.
   */
  private Register school;

  @Override
  protected void injectComponent(AppComponent appComponent) {
    appComponent.inject(this);
  }

  public static void start(Activity activity, int requestCode) {
    Intent starter = new Intent(activity, NewMessageActivity.class);
    activity.startActivityForResult(starter, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_new_message;
  }

  @Override
  public SchoolRepository getPresenter() {
    return presenter;
  }

  private SchoolClass getSelectedClass(Register school) {
    // Position 0 is the "Selecione" placeholder that populateClasses inserts, so positions shift
    // by one: position 3 maps to index 2 of school.getClasses(), and position 0 gives -1 and
    // returns null.
    int selectedClassIndex = this.sp_classes.getSelectedItemPosition() - 1;
    if(selectedClassIndex < 0) return null;
    List<SchoolClass> classes = school.getClasses();

    return classes.get(selectedClassIndex);
  }

  private void onSchoolLoaded(Register school, AlertDialog dialog) {
    // A null school leaves the field unset and turns the send button into a disabled label that
    // carries the alert text.
    if(school != null) {
      this.school = school;
      text_school_name.setText(this.school.getName());
    } else {
      text_school_name.setText(R.string.alert_school_not_selected);
      this.btn_send_message.setEnabled(false);
      this.btn_send_message.setText(R.string.alert_school_not_selected);
      this.showAlert(R.string.alert_school_not_selected);
    }

    // The loading dialog from loadSchool is dismissed in both branches.
    dialog.dismiss();
  }

  @Override
  protected Toolbar setupToolbar() {
    Toolbar toolbar = super.setupToolbar();

    androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayOptions(14);
    }

    return toolbar;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    loadSchool();

    setupMessageTypes();
  }

  public void sendMessage() {
    // Positions are matched against the constants below, so the order of
    // R.array.receiver_type_adapter must agree with them (1 student, 2 class, 3 shift, 4 school);
    // position 0 or any other value only asks the user to pick a type.
    switch(sp_message_type.getSelectedItemPosition()) {
      case SCHOOL_VALUE:
        sendToSchool();
        break;

      case CLASS_VALUE:
        sendToClass();
        break;

      case SHIFT_VALUE:
        sendToShift();
        break;

      case STUDENT_VALUE:
        sendToStudent();
        break;

      default:
        this.showAlert(R.string.alert_select_message_type);
        break;
    }
  }


    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the recipient-type spinner has this listener, set in setupMessageTypes; the class
        // and shift spinners are read only when sending.
        switch(parent.getId()) {
            case R.id.sp_message_type:
                updateFieldVisibility(position);
                break;
        }
    }

  @Override public void onNothingSelected(AdapterView<?> parent) {}

  private void sendMessagesToClasses(Observable<PagedResult<SchoolMessage>> messages) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.class_message_alert);
    builder.setMessage(R.string.class_message_description);
    AlertDialog dialog = builder.create();
    // Touching outside the dialog does not close it, so it stays until completion or error.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();

    // The sending work runs on the io scheduler, and each page is handled on the main thread,
    // where the dialog text can change.
    messages
        .subscribeOn(Schedulers.io())
        .observeOn(
            AndroidSchedulers.mainThread()
        ).doOnNext(page -> {
          // Position 0 uses the singular wording. A page with position 2 and size 9 shows "3
          // mensagens enviadas de 9...".
          dialog.setMessage(String.format(page.getPosition() == 0 ?
              "%s mensagem enviada de %s..." : "%s mensagens enviadas de %s...",
              page.getPosition() + 1, page.getSize()));
        }).doOnComplete(() -> {
          // Completion closes the dialog and the screen; the subscribe value handler is empty
          // because doOnNext already shows each page.
          dialog.dismiss();
          finish();
        }).subscribe(page -> {}, t -> {
          handleMessageError(t, dialog);
        });
  }

  private void handleMessageError(Throwable t, AlertDialog dialog) {
    // The generic text is replaced for ParseException and AuthException; any other error is also
    // printed to standard output before the alert.
    int text = R.string.send_message_error;

    if(t instanceof ParseException) {
        text = R.string.invalid_registry;
    }
    else if(t instanceof AuthException) {
        text = R.string.empty_message;
    }
    else {
        System.out.println(t);
    }

    showAlert(text);
    dialog.dismiss();
  }

  private void handleSchoolError(Throwable t, AlertDialog dialog) {
    // SyncException gets its own alert and returns early; every other branch reaches the single
    // dismiss below.
    if(t instanceof SyncException) {
      showAlert(R.string.dropbox_not_connected_error);
      dialog.dismiss();
      return;
    }

    if(t instanceof NetworkException) {
      showAlert(R.string.alert_school_not_found);
    } else if(t instanceof StorageException) {
      showAlert(R.string.alert_school_not_selected);
    } else {
      // Errors not matched above show their own message text.
      showAlertText(t.getMessage());
    }

    dialog.dismiss();
  }

  private void sendToStudent() {
    if(this.school == null) {
      showAlert(R.string.alert_school_not_selected);
      return;
    }

    // The registry is read as typed and passed on unchanged; errors from the presenter, such as
    // ParseException, come back through handleMessageError.
    String studentRegistry = this.txt_registry.getText().toString();

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.dialog_student_message_title);
    builder.setMessage(R.string.dialog_student_message_description);
    AlertDialog dialog = builder.create();
    dialog.show();

    presenter.sendToStudent(
        this.txt_message.getText().toString(), studentRegistry, this.school, true)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(messageSent -> {
            dialog.dismiss();
            finish();
        }, throwable -> handleMessageError(throwable, dialog));
  }

  private void sendToClass() {
    if(this.school == null) {
      this.showAlert(R.string.alert_school_not_selected);
      return;
    }

    SchoolClass schoolClass = getSelectedClass(this.school);
    // A null class means the placeholder entry is still selected.
    if(schoolClass == null) {
      showAlert(R.string.alert_select_class);
      return;
    }

    // sendToClass can throw AuthException before any stream exists; that case shows the same text
    // handleMessageError uses for it, and no progress dialog opens.
    try {
      Observable<PagedResult<SchoolMessage>> sendMessage =
          presenter.sendToClass(this.txt_message.getText().toString(), this.school, schoolClass);
      sendMessagesToClasses(sendMessage);
    } catch (AuthException e) {
      e.printStackTrace();
      showAlert(R.string.empty_message);
    }
  }

  private void sendToShift() {
    if(this.school == null) {
      showAlert(R.string.alert_school_not_selected);
      return;
    }

    Shift shift = null;
    try {
        // Subtracts one for the "Selecione" placeholder at position 0, so position 2 asks
        // Shift.fromValue for 1; if fromValue throws, its message is shown and nothing is sent.
        shift = Shift.fromValue(this.sp_shifts.getSelectedItemPosition() - 1);
    } catch (Exception e) {
        e.printStackTrace();
        showAlertText(e.getMessage());
        return;
    }

    try {
      Observable<PagedResult<SchoolMessage>> sendMessage =
          presenter.sendToShift(this, this.txt_message.getText().toString(), this.school, shift);
      sendMessagesToClasses(sendMessage);
    } catch (AuthException e) {
      e.printStackTrace();
      showAlert(R.string.empty_message);
    }
  }

  private void sendToSchool() {
    if(this.school == null) {
      showAlert(R.string.alert_school_not_selected);
      return;
    }

    // As in sendToClass, an AuthException thrown while building the stream is shown without
    // opening the progress dialog.
    try {
      Observable<PagedResult<SchoolMessage>> sendMessage =
          presenter.sendToAll(this, this.txt_message.getText().toString(), this.school);
      sendMessagesToClasses(sendMessage);
    } catch (AuthException e) {
      e.printStackTrace();
      showAlert(R.string.empty_message);
    }
  }

  private void setupMessageTypes() {
    // The listener is attached after the adapter is set, and its selections drive
    // updateFieldVisibility.
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
        R.array.receiver_type_adapter, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    sp_message_type.setAdapter(adapter);
    sp_message_type.setOnItemSelectedListener(this);
  }


  private void populateShifts(Register school) {
    if(school == null) {
      showAlert(R.string.alert_school_not_selected);
      return;
    }

    // The placeholder comes first so position 0 means no shift; the four shifts follow in the
    // order that sendToShift's minus-one mapping hands to Shift.fromValue.
    List<String> shifts = new ArrayList<>();
    shifts.add("Selecione");
    shifts.add(Shift.MORNING.getLabel(this));
    shifts.add(Shift.AFTERNOON.getLabel(this));
    shifts.add(Shift.NOCTURNE.getLabel(this));
    shifts.add(Shift.INTEGRAL.getLabel(this));

    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item, shifts);
    sp_shifts.setAdapter(adapter);
  }

  private void populateClasses(Register school) {
    if(school == null) {
      showAlert(R.string.alert_school_not_selected);
      return;
    }

    List<SchoolClass> classes = school.getClasses();
    List<String> classesString = new ArrayList<>();
    // The placeholder at index 0 keeps each class at its list index plus one, which
    // getSelectedClass undoes.
    classesString.add(0, "Selecione");
    for (SchoolClass schoolClass: classes) {
      classesString.add(schoolClass.getDescription());
    }

    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item, classesString);
    sp_classes.setAdapter(adapter);
  }

  private void updateFieldVisibility(int messageType) {
    switch(messageType) {
      case STUDENT_VALUE:
        ll_classes.setVisibility(View.GONE);
        ll_shifts.setVisibility(View.GONE);
        ll_registry.setVisibility(View.VISIBLE);
        // Each switch to the student type clears and enables the registry field.
        txt_registry.setText(null);
        txt_registry.setEnabled(true);
        break;

      case CLASS_VALUE:
        ll_registry.setVisibility(View.GONE);
        ll_shifts.setVisibility(View.GONE);
        ll_classes.setVisibility(View.VISIBLE);
        // The class and shift spinners get a new adapter each time their type is chosen, which
        // resets their selection to the placeholder.
        populateClasses(this.school);
        break;

      case SHIFT_VALUE:
        ll_classes.setVisibility(View.GONE);
        ll_registry.setVisibility(View.GONE);
        ll_shifts.setVisibility(View.VISIBLE);
        populateShifts(this.school);
        break;

      case SCHOOL_VALUE:
      // The school type and any unknown position hide every extra row.
      default:
        ll_classes.setVisibility(View.GONE);
        ll_shifts.setVisibility(View.GONE);
        ll_registry.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Positions in the recipient-type spinner; position 0 has no constant and falls to the default
   * branches.
   */
  private static final int CLASS_VALUE = 2;

  private static final int SHIFT_VALUE = 3;

  private static final int SCHOOL_VALUE = 4;

  private static final int STUDENT_VALUE = 1;

  /**
   * The dialog is shown before the asynchronous load and closed by onSchoolLoaded or
   * handleSchoolError.
   */
  private void loadSchool() {
    AlertDialog.Builder builder = new AlertDialog.Builder(NewMessageActivity.this);
    builder.setMessage("Carregando dados da escola...");
    AlertDialog dialog = builder.create();
    dialog.show();

    presenter
        .getSchool()
        .subscribeOn(Schedulers.io())
        .observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(school -> {
          onSchoolLoaded(school, dialog);
        }, throwable -> handleSchoolError(throwable, dialog));
  }

}
