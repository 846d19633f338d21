/*
 * Supplies the auth feature's repository interfaces to Dagger, each created by the matching
 * AuthModule factory. The providers are unscoped, so each request gets whatever that factory
 * returns on a new call.
 */
package com.welmelia.enlace.auth.di

import com.welmelia.enlace.shared.auth.di.AuthModule
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.CountryRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.PlanRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository

import dagger.Module
import dagger.Provides

@Module
class DomainModule {

  @Provides
  fun provideChargebeeRepository(): ChargebeeRepository = AuthModule.createChargebeeRepository()

  @Provides
  fun provideCountryRepository(): CountryRepository = AuthModule.createCountryRepository()

  @Provides
  fun providePlanRepository(): PlanRepository = AuthModule.createPlanRepository()

  @Provides
  fun provideUserAuthRepository(): UserAuthRepository = AuthModule.createUserAuthRepository()

}
