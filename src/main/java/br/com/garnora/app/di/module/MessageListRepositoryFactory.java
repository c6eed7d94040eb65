/*
 * Adapts ServiceModule.provideMessageListRepository to a Provider. It holds providers for a
 * CloudRepository and a FirestoreClient, and each get() draws one of each, in that order, passes
 * them to the module and refuses a null repository. It can be handed to any code that expects a
 * Provider of MessageListRepository.
 */
package br.com.garnora.app.di.module;

import br.com.garnora.app.attendance.MessageListRepository;
import br.com.garnora.app.di.ServiceModule;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.repository.CloudRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * Supplies MessageListRepository from ServiceModule.provideMessageListRepository on every get(); caching is left to the component.
 */
public final class MessageListRepositoryFactory implements Provider<MessageListRepository> {
  private final ServiceModule module;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<FirestoreClient> firestoreClientProvider;

  public MessageListRepositoryFactory(ServiceModule module, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider) {
    this.module = module;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.firestoreClientProvider = firestoreClientProvider;
  }

  @Override
  public MessageListRepository get() {
    // Both dependency get() calls run before the module method, so a failure in either one stops
    // construction before the module is reached. A null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideMessageListRepository(cloudRepositoryProvider.get(), firestoreClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<MessageListRepository> create(ServiceModule module, Provider<CloudRepository> cloudRepositoryProvider, Provider<FirestoreClient> firestoreClientProvider) {
    return new MessageListRepositoryFactory(module, cloudRepositoryProvider, firestoreClientProvider);
  }
}
