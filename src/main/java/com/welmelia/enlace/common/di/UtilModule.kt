/*
 * Dagger module supplying utility services: configuration, string lookup, Firebase, local ebooks,
 * PpvManager, file handling and content purchase. Scoped providers build one instance per
 * component, while the PpvManager and FileManager providers are unscoped. The local ebook service
 * combines the ebook repository with a file manager. The purchase service combines the session
 * manager, the Firebase service and the wallet repository, all resolved by Dagger from other
 * providers.
 */
package com.welmelia.enlace.common.di

import android.content.Context

import com.welmelia.enlace.common.database.interfaces.EbookDbRepository
import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.common.service.localEbook.LocalEbookService
import com.welmelia.enlace.common.service.localEbook.LocalEbookServiceImpl
import com.welmelia.enlace.common.service.purchase.PurchaseContentService
import com.welmelia.enlace.common.service.purchase.PurchaseContentServiceImpl
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.FileManagerImpl
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.PpvManager
import com.welmelia.enlace.shared.common.domain.utilities.PpvManagerImpl
import com.welmelia.enlace.util.StringUtil
import com.welmelia.enlace.util.StringUtilImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class UtilModule {

    @Singleton
    @Provides
    fun provideConfigHelper(): ConfigHelper {
        // ConfigHelperImpl is referenced without a constructor call, so it is a Kotlin object and
        // stays the same instance regardless of scope.
        return ConfigHelperImpl
    }

    @Singleton
    @Provides
    fun provideStringUtil(@ApplicationContext context: Context): StringUtil {
        return StringUtilImpl(context)
    }

    @Singleton
    @Provides
    fun provideFirebaseUtil(): FirebaseService {

        return FirebaseServiceImpl()
    }

    @Singleton
    @Provides
    fun provideLocalEbookService(
        ebookDbRepository: EbookDbRepository,
        fileManager: FileManager
    ): LocalEbookService {
        // As a singleton, it keeps the one FileManager it was built with, even though FileManager
        // itself is unscoped.
        return LocalEbookServiceImpl(ebookDbRepository, fileManager)
    }

    /**
     * Unscoped, so each consumer gets its own PpvManagerImpl.
     */
    @Provides
    fun providePpvManager(): PpvManager {
        return PpvManagerImpl()
    }

    @Provides
    fun provideFileManager(@ApplicationContext context: Context): FileManager {
        // Each injection gets a new FileManagerImpl bound to the application context.
        return FileManagerImpl(context)
    }

    @Singleton
    @Provides
    fun providePurchaseContentService(
        @ApplicationContext context: Context,
        sessionManagerRepository: SessionManagerRepository,
        firebaseService: FirebaseService,
        walletRepository: WalletRepository
    ): PurchaseContentService {
        return PurchaseContentServiceImpl(context, sessionManagerRepository, firebaseService, walletRepository)
    }
}
