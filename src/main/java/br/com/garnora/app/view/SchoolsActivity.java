/*
 * Lists the available schools and returns the one the user taps to the screen that started it.
 * onCreate calls loadSchools, which loads on the io scheduler and hands the list to showSchools on
 * the main thread; showSchools keeps that list in schools and shows the names in the same order. A
 * tap looks the school up by its position, puts its name in the result, caches the school through
 * the presenter and closes.
 */
package br.com.garnora.app.view;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import br.com.garnora.app.R;
import br.com.garnora.app.attendance.SchoolFileRepository;
import br.com.garnora.app.di.component.AppComponent;
import br.com.garnora.app.model.Register;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchoolsActivity extends BasePresenterActivity<SchoolFileRepository> {

    /**
     * Both storage permissions are requested together when write access is missing.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Kept in the same order as the adapter's names, so a tapped position indexes it directly.
     */
    private List<Register> schools;

    ListView lv_schools;

    TextView text_no_items;

    ProgressBar pb_loading;

    SchoolFileRepository presenter;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schools;
    }

    @Override
    public SchoolFileRepository getPresenter() {
        return presenter;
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

    private void onSchoolSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The ListView position is a valid index because the names were added in this list's
        // order.
        Register item = this.schools.get(position);

        Intent returnIntent = new Intent();
        // Callers read the name under the extra key "SELECTED_SCHOOL_NAME"; the school object
        // itself goes only to cacheSchool.
        returnIntent.putExtra("SELECTED_SCHOOL_NAME", item.getName());
        setResult(Activity.RESULT_OK, returnIntent);

        presenter.cacheSchool(item);

        finish();
    }
    private void showSchools(List<Register> schools) {
        this.schools = schools;

        // An empty list gets the no-schools text; a non-empty list hides the label.
        if(this.schools == null || this.schools.size() == 0) {
            this.text_no_items.setText(R.string.no_schools_found);
        } else {
            this.text_no_items.setVisibility(
                    schools.size() > 0 ? View.GONE : View.VISIBLE);
        }

        List<String> list = new ArrayList<>();
        for (Register school : schools) {
            list.add(school.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, list);
        this.lv_schools.setAdapter(adapter);
        this.lv_schools.setOnItemClickListener(
                (adapterView, view, position, id) ->
                        onSchoolSelected(adapterView, view, position, id));


        adapter.notifyDataSetChanged();
        // The progress bar is hidden only here; on the error path only an alert appears.
        pb_loading.setVisibility(View.GONE);
    }

    private void loadSchools() {
        // The permission request does not wait for an answer; the load starts right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }

        presenter
                .loadSchools(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((registers, throwable) -> {
                    if(throwable != null) {
                        showAlert(R.string.load_schools_error);
                    } else {
                        showSchools(registers);
                    }
                });
    }

    /**
     * The chosen school's name comes back to the caller's onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, SchoolsActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadSchools();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
