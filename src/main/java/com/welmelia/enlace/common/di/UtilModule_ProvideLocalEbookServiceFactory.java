/*
 * Builds a LocalEbookService from a UtilModule plus an EbookDbRepository and a FileManager drawn
 * from injected providers. The constructor only stores the providers. Each get() asks both
 * providers at call time and passes their values to the static method, which calls the module.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.common.database.interfaces.EbookDbRepository;
import com.welmelia.enlace.common.service.localEbook.LocalEbookService;
import com.welmelia.enlace.common.utilities.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideLocalEbookServiceFactory implements Factory<LocalEbookService> {
  private final UtilModule module;

  private final Provider<EbookDbRepository> ebookDbRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  public UtilModule_ProvideLocalEbookServiceFactory(UtilModule module,
      Provider<EbookDbRepository> ebookDbRepositoryProvider,
      Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.ebookDbRepositoryProvider = ebookDbRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public LocalEbookService get() {
    // The repository is resolved before the file manager. Both are resolved on every call, not
    // when the factory is built.
    return provideLocalEbookService(module, ebookDbRepositoryProvider.get(), fileManagerProvider.get());
  }

  public static UtilModule_ProvideLocalEbookServiceFactory create(UtilModule module,
      Provider<EbookDbRepository> ebookDbRepositoryProvider,
      Provider<FileManager> fileManagerProvider) {
    return new UtilModule_ProvideLocalEbookServiceFactory(module, ebookDbRepositoryProvider, fileManagerProvider);
  }

  public static LocalEbookService provideLocalEbookService(UtilModule instance,
      EbookDbRepository ebookDbRepository, FileManager fileManager) {
    // A null result from the module raises NullPointerException here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalEbookService(ebookDbRepository, fileManager));
  }
}
