/*
 * Dagger module that supplies the PersonRepository binding through
 * PersonModule.createPersonRepository; being unscoped, each injection calls it again.
 */
package com.welmelia.enlace.person.di

import com.welmelia.enlace.shared.person.di.PersonModule
import com.welmelia.enlace.shared.person.domain.interfaces.repository.PersonRepository
import dagger.Module
import dagger.Provides

@Module
class DomainModule {

    @Provides
    fun providePersonRepository(): PersonRepository =
        PersonModule.createPersonRepository()

}
