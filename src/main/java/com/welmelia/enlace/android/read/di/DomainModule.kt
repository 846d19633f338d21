/*
 * Supplies the read feature's repositories to Dagger. Most come straight from ReadModule factories
 * and are built fresh for each injection. The local ebook repository is the exception: it is
 * backed by a Room database and kept as a singleton.
 */
package com.welmelia.enlace.android.read.di

import android.content.Context

import androidx.room.Room

import com.welmelia.enlace.common.database.AppDatabase
import com.welmelia.enlace.common.database.interfaces.EbookDbRepository
import com.welmelia.enlace.common.database.repositories.EbookDbRepositoryImpl
import com.welmelia.enlace.shared.read.di.ReadModule
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ArticleRepository
import com.welmelia.enlace.shared.read.domain.interfaces.repository.BibleRepository
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ContentReadRepository
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DomainModule {

    @Provides
    fun provideEbookRepository(): EbookRepository = ReadModule.createEbookRepository()

    @Provides
    fun provideContentReadRepository(): ContentReadRepository = ReadModule.createContentReadRepository()

    @Provides
    fun provideBibleRepository(): BibleRepository = ReadModule.createBibleRepository()

    @Provides
    @Singleton
    fun provideEbookDbRepository(@ApplicationContext context: Context): EbookDbRepository = EbookDbRepositoryImpl(
        Room.databaseBuilder(context, AppDatabase::class.java, "enlace").build())

    @Provides
    fun provideArticleRepository(): ArticleRepository = ReadModule.createArticleRepository()

}
