/*
 * Shows a school's messages in a list. onCreate sets up the RecyclerView, then reads the school
 * code from the presenter; only after that code is stored in schoolId does loadMessages fetch the
 * messages, which arrive on the main thread in showMessages or, on error, as an alert. Coming back
 * from the new-message screen under request code 1 reloads the list, and the settings action opens
 * the configuration screen.
 */
package br.com.garnora.app.view;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.R;
import br.com.garnora.app.adapter.MessagesAdapter;
import br.com.garnora.app.attendance.MessageListRepository;
import br.com.garnora.app.di.component.AppComponent;
import br.com.garnora.app.model.SchoolMessage;
import br.com.garnora.app.storage.GoogleDriveClient;

import com.google.firebase.crash.FirebaseCrash;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessagesActivity extends BasePresenterActivity<MessageListRepository>
        implements GoogleDriveClient.ConnectionListener {

    /**
     * Both storage permissions are requested together whenever write access is missing.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private String schoolId;
    /**
     * Set by the dependency component through injectComponent.
     */
    MessageListRepository presenter;

    /**
     * These three views are assigned by MessagesActivity_ViewBinding, which fails at once if an ID
     * is missing from the layout.
     */
    RecyclerView lst_messages;

    TextView txt_no_messages;

    TextView txt_loading;

    /**
     * Created empty in setupRecyclerView, so that method must run before showMessages writes into
     * it.
     */
    private MessagesAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MessagesActivity.class);
        context.startActivity(starter);
    }

    private void showItemContextMenu(View v) {
        v.showContextMenu();
    }

    /**
     * The permission request is asynchronous, so the load below starts right away without waiting
     * for the user's answer; it uses the schoolId stored by onCreate.
     */
    private void loadMessages() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this, storagePermissions, 1);
        }

        // Results are handled on the main thread because showMessages changes views; any error
        // shows one generic alert instead of the list.
        presenter.loadMessages(this.schoolId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showMessages, throwable -> showAlert(R.string.get_messages_unknown_error));
    }

    private void setupRecyclerView() {
        lst_messages.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessagesAdapter(new ArrayList<>());
        // Clicking an item opens that item's context menu instead of navigating anywhere.
        adapter.setOnItemClickListener(v -> showItemContextMenu((View) v));
        lst_messages.setHasFixedSize(true);
        lst_messages.setAdapter(adapter);

        // Registers the list with the activity's context menu callbacks below.
        registerForContextMenu(lst_messages);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messages;
    }

    @Override
    public MessageListRepository getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    protected Toolbar setupToolbar() {
        Toolbar toolbar = super.setupToolbar();

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setDisplayOptions(14);
        }

        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 is the one initNewMessageView passes to NewMessageActivity, so returning
        // from that screen reloads the list whatever the result code is.
        if(requestCode == 1) {
            this.loadMessages();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupRecyclerView();

        // doOnSuccess stores the code before doAfterSuccess runs, so loadMessages sees the new
        // schoolId; loading happens only after a successful result.
        presenter.getSchoolCode()
                .doOnSuccess(s -> {
                    this.schoolId = s;
                })
                .doAfterSuccess(s -> {
                    loadMessages();
                })
                .subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            ConfigurationActivity.start(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onConnected(Bundle bundle) {}

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_dropbox) {
            return true;
        }

        return super.onContextItemSelected(item);
    }

    /**
     * Hides the loading text on every result. The empty label shows only while the list is empty.
     */
    public void showMessages(List<SchoolMessage> messages) {
        adapter.updateMessages(messages);
        txt_loading.setVisibility(View.GONE);
        if(messages.size() == 0) {
            txt_no_messages.setVisibility(View.VISIBLE);
        } else {
            txt_no_messages.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors routed here are sent to Firebase crash reporting rather than shown to the user.
        FirebaseCrash.report(throwable);
    }

    public void initNewMessageView() {
        // Request code 1 links the result back to onActivityResult, which reloads the messages.
        NewMessageActivity.start(this, 1);
    }
}
