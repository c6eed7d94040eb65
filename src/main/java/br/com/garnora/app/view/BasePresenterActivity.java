package br.com.garnora.app.view;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.c.a.b_2;
import b.c.a.c_2;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.R;
import br.com.garnora.app.di.component.AppComponent;

import butterknife.ButterKnife;

/**
 * Base of every screen: injects it, sets and binds its layout, sets up its Toolbar and menu, and
 * gives it messages, alerts, a loading dialog and the dialogs of b.c.a.
 */
public abstract class BasePresenterActivity<T extends c_2> extends AppCompatActivity {

    private AlertDialog loadingDialog;

    protected abstract void injectComponent(AppComponent component);

    protected abstract int getLayoutId();

    public abstract T getPresenter();

    /**
     * The menu shown in the Toolbar; 0 means none.
     */
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent(((GarnoRaApp) getApplication()).getComponent());
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setupToolbar();
    }

    protected Toolbar setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuId() != 0) {
            getMenuInflater().inflate(getMenuId(), menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each screen with an up arrow is opened only by the one above it: up closes it, as back does.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        getPresenter().b();
        super.onDestroy();
    }

    public void showAlert(int messageId) {
        showAlertText(getString(messageId));
    }

    public void showAlertText(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }

    public void showMessage(int messageId) {
        showMessage(getString(messageId));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Callable from any thread (the camera's detector): the Toast is shown on the UI thread.
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public void showMessage(int messageId, int duration) {
        runOnUiThread(() -> Toast.makeText(this, messageId, duration).show());
    }

    public void showLoading(int messageId) {
        hideLoading();
        loadingDialog = new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setCancelable(false)
                .show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showDialog(b_2 dialog) {
        dialog.show(getSupportFragmentManager(), getDialogTag());
    }

    protected String getDialogTag() {
        return getClass().getSimpleName() + ".dialog";
    }

    public void showError(Throwable error) {
        Log.e(getClass().getSimpleName(), "error", error);
    }

    /**
     * GoogleDriveClient.ConnectionListener's error callback, for the screens that implement it.
     */
    public void onError(Throwable error) {
        showError(error);
    }
}
