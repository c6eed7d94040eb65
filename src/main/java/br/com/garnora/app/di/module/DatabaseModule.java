package br.com.garnora.app.di.module;

import com.google.gson.Gson;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.database.DatabaseHelper;

/**
 * Provides the SQLite helper and the JSON serializer the preferences use.
 */
public class DatabaseModule {

    private final GarnoRaApp app;

    public DatabaseModule(GarnoRaApp app) {
        this.app = app;
    }

    public Gson provideSerializer() {
        return new Gson();
    }

    public DatabaseHelper provideDatabaseHelper() {
        return new DatabaseHelper(app);
    }
}
