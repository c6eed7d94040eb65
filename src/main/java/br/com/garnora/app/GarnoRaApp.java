/*
 * Application subclass that builds the dependency-injection graph once per process in onCreate and
 * keeps it in a field that getComponent returns. Code that asks for the component before onCreate
 * has run gets null.
 */
package br.com.garnora.app;

import android.app.Application;

import br.com.garnora.app.di.component.AppComponent;
import br.com.garnora.app.di.component.DaggerAppComponent;
import br.com.garnora.app.di.ContextModule;
import br.com.garnora.app.di.NetworkModule;
import br.com.garnora.app.di.PreferencesModule;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.di.module.DatabaseModule;

public class GarnoRaApp extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();
    }

    private void initComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new ContextModule(this))
                .storageModule(new PreferencesModule(this))
                .sessionModule(new ServiceModule(this))
                .networkModule(new NetworkModule(this))
                .databaseModule(new DatabaseModule(this))
                .build();
        // This runs after the field is assigned because getComponent reads that field. Reversing
        // the two steps would call inject on null.
        getComponent().inject(this);
    }

    public AppComponent getComponent() {
        return appComponent;
    }
}
