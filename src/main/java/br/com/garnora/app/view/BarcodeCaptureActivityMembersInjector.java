package br.com.garnora.app.view;

import android.os.Vibrator;

import br.com.garnora.app.attendance.RecordRepository;
import br.com.garnora.app.audio.BeepPlayer;
import br.com.garnora.app.storage.DialogFactory;

import c.b_2;

import e.a.a_2;

/**
 * Fills four non-private fields of BarcodeCaptureActivity. Each provider is tied to its field by
 * position.
 */
public final class BarcodeCaptureActivityMembersInjector implements b_2<BarcodeCaptureActivity> {
  private final a_2<DialogFactory> firstProvider;

  private final a_2<RecordRepository> secondProvider;

  private final a_2<BeepPlayer> thirdProvider;

  private final a_2<Vibrator> fourthProvider;

  /**
   * The argument order must match the order in create and in the assignments below. Swapping two
   * providers of the same type would compile silently.
   */
  public BarcodeCaptureActivityMembersInjector(a_2<DialogFactory> firstProvider, a_2<RecordRepository> secondProvider, a_2<BeepPlayer> thirdProvider, a_2<Vibrator> fourthProvider) {  
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static b_2<BarcodeCaptureActivity> create(a_2<DialogFactory> firstProvider, a_2<RecordRepository> secondProvider, a_2<BeepPlayer> thirdProvider, a_2<Vibrator> fourthProvider) {  
      return new BarcodeCaptureActivityMembersInjector(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

  @Override
  public void a(BarcodeCaptureActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // firstProvider fills barcodeStore even though it supplies a DialogFactory. secondProvider
    // fills presenter, thirdProvider fills feedback and fourthProvider fills vibrator.
    instance.barcodeStore = firstProvider.get();
    instance.presenter = secondProvider.get();
    instance.feedback = thirdProvider.get();
    instance.vibrator = fourthProvider.get();
  }

  
}
