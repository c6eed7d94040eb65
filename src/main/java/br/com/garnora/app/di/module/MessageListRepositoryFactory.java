package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.MessageListRepository;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;

import e.a.a_2;

/**
 * Supplies MessageListRepository from ServiceModule.provideMessageListRepository on every get(); caching is left to the component.
 */
public final class MessageListRepositoryFactory implements a_2<MessageListRepository> {
  private final ServiceModule module;

  private final a_2<CloudRepository> cloudRepositoryProvider;

  private final a_2<FirestoreClient> firestoreClientProvider;

  public MessageListRepositoryFactory(ServiceModule module, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider) {
    this.module = module;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
  }

  @Override
  public MessageListRepository get() {
    return Preconditions.checkNotNull(
        module.provideMessageListRepository(cloudRepositoryProvider.get(), firestoreClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<MessageListRepository> create(ServiceModule module, a_2<CloudRepository> cloudRepositoryProvider, a_2<FirestoreClient> firestoreClientProvider) {
    return new MessageListRepositoryFactory(module, cloudRepositoryProvider, firestoreClientProvider);
  }
}
