/*
 * Builds the auth repositories, each over a service that is created once and then kept. A public
 * factory asks a private creator for its service, passing a client from CommonModule where the
 * service needs one, then wraps the service in a new repository object. Each creator null-checks a
 * nullable field, fills it on the first call and returns it with !!, so every repository built
 * later shares that same service instance.
 */
package com.welmelia.enlace.shared.auth.di

import com.welmelia.enlace.shared.auth.data.mock.PlanServiceImpl
import com.welmelia.enlace.shared.auth.data.service.ChargebeeServiceImpl
import com.welmelia.enlace.shared.auth.data.service.CountryServiceImpl
import com.welmelia.enlace.shared.auth.data.service.UserServiceImpl
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.CountryRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.PlanRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.service.ChargebeeService
import com.welmelia.enlace.shared.auth.domain.interfaces.service.CountryService
import com.welmelia.enlace.shared.auth.domain.interfaces.service.PlanService
import com.welmelia.enlace.shared.auth.domain.interfaces.service.UserService
import com.welmelia.enlace.shared.auth.domain.repository.ChargebeeRepositoryImpl
import com.welmelia.enlace.shared.auth.domain.repository.CountryRepositoryImpl
import com.welmelia.enlace.shared.auth.domain.repository.PlanRepositoryImpl
import com.welmelia.enlace.shared.auth.domain.repository.UserAuthRepositoryImpl
import com.welmelia.enlace.shared.common.di.CommonModule

import io.ktor.client.HttpClient

/**
 * Keeps one cached instance per service interface in the private fields below; nothing resets
 * them, so each cache lasts as long as the object.
 */
object AuthModule {

    // -------------------------------------------------------------------------
    // ChargebeeService
    // -------------------------------------------------------------------------
    private var chargebeeService: ChargebeeService? = null

    private fun createChargebeeService(client: HttpClient): ChargebeeService {
        // Only the first call builds the service; later calls skip this branch and the client they
        // pass is ignored.
        if (chargebeeService == null) {
            chargebeeService = ChargebeeServiceImpl(client)
        }
        // No code in this object sets the field back to null, so once set it stays set and !!
        // finds a value.
        return chargebeeService!!
    }

    // -------------------------------------------------------------------------
    // CountryService
    // -------------------------------------------------------------------------
    private var countryService: CountryService? = null

    private fun createCountryService(client: HttpClient): CountryService {
        if (countryService == null) {
            countryService = CountryServiceImpl(client)
        }
        return countryService!!
    }

    // -------------------------------------------------------------------------
    // PlanService  (mock — no HttpClient needed)
    // -------------------------------------------------------------------------
    private var planService: PlanService? = null

    /**
     * Takes no client, since PlanServiceImpl is built with no arguments.
     */
    private fun createPlanService(): PlanService {
        if (planService == null) {
            planService = PlanServiceImpl()
        }
        return planService!!
    }

    // -------------------------------------------------------------------------
    // UserService
    // -------------------------------------------------------------------------
    private var userService: UserService? = null

    private fun createUserService(client: HttpClient): UserService {
        if (userService == null) {
            userService = UserServiceImpl(client)
        }
        return userService!!
    }

    // =========================================================================
    // Repository factories (public API)
    // =========================================================================

    fun createChargebeeRepository(): ChargebeeRepository {
        // CommonModule.createHttpClient() runs on every call, even after the service is cached and
        // its result goes unused; each call returns a new ChargebeeRepositoryImpl over the same
        // shared service.
        val service = createChargebeeService(CommonModule.createHttpClient())
        return ChargebeeRepositoryImpl(service)
    }

    fun createCountryRepository(): CountryRepository {
        val service = createCountryService(CommonModule.createHttpClient())
        return CountryRepositoryImpl(service)
    }

    fun createPlanRepository(): PlanRepository {
        // Unlike the other three factories, this one asks CommonModule for no client.
        val service = createPlanService()
        return PlanRepositoryImpl(service)
    }

    fun createUserAuthRepository(): UserAuthRepository {
        val service = createUserService(CommonModule.createHttpClient())
        return UserAuthRepositoryImpl(service)
    }
}
