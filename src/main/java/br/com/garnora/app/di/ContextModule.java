package br.com.garnora.app.di;

import android.content.Context;
import android.os.Vibrator;

import br.com.garnora.app.GarnoRaApp;
import br.com.garnora.app.audio.BeepPlayer;
import br.com.garnora.app.device.DeviceInfo;

/**
 * Provides what comes from the device itself: its app info, the beeps and the vibrator.
 */
public class ContextModule {

    private final GarnoRaApp app;

    public ContextModule(GarnoRaApp app) {
        this.app = app;
    }

    public DeviceInfo provideDeviceInfo() {
        return new DeviceInfo(app);
    }

    public BeepPlayer provideBeepPlayer() {
        return new BeepPlayer();
    }

    public Vibrator provideVibrator() {
        return (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
