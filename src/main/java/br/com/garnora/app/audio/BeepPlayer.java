/*
 * Plays short feedback tones on the music stream at the highest ToneGenerator volume. Success and
 * error each have their own tone, and both last 150 milliseconds.
 */
package br.com.garnora.app.audio;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Emite os sinais sonoros de sucesso e de erro.
 */
public class BeepPlayer {

    private final ToneGenerator toneGenerator;

    public BeepPlayer() {
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
    }

    public void playSuccess() {
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
    }

    public void playError() {
        toneGenerator.startTone(ToneGenerator.TONE_SUP_ERROR, 150);
    }
}
