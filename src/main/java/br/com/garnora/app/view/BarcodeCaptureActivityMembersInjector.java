package br.com.garnora.app.view;

import android.os.Vibrator;

import br.com.garnora.app.attendance.RecordRepository;
import br.com.garnora.app.audio.BeepPlayer;
import br.com.garnora.app.storage.DialogFactory;
import dagger.MembersInjector;
import javax.inject.Provider;



/**
 * Fills four non-private fields of BarcodeCaptureActivity. Each provider is tied to its field by
 * position.
 */
public final class BarcodeCaptureActivityMembersInjector implements MembersInjector<BarcodeCaptureActivity> {
  private final Provider<DialogFactory> firstProvider;

  private final Provider<RecordRepository> secondProvider;

  private final Provider<BeepPlayer> thirdProvider;

  private final Provider<Vibrator> fourthProvider;

  /**
   * The argument order must match the order in create and in the assignments below. Swapping two
   * providers of the same type would compile silently.
   */
  public BarcodeCaptureActivityMembersInjector(Provider<DialogFactory> firstProvider, Provider<RecordRepository> secondProvider, Provider<BeepPlayer> thirdProvider, Provider<Vibrator> fourthProvider) {  
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static MembersInjector<BarcodeCaptureActivity> create(Provider<DialogFactory> firstProvider, Provider<RecordRepository> secondProvider, Provider<BeepPlayer> thirdProvider, Provider<Vibrator> fourthProvider) {  
      return new BarcodeCaptureActivityMembersInjector(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

  @Override
  public void injectMembers(BarcodeCaptureActivity instance) {  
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
