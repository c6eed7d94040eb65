package br.com.garnora.app.di.module;

import b.d.f.e_2;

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

    public e_2 provideSerializer() {
        return new e_2();
    }

    public DatabaseHelper provideDatabaseHelper() {
        return new DatabaseHelper(app);
    }
}
