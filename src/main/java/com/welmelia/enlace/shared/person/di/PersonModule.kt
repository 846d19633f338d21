/*
 * Builds a PersonRepository on top of a PersonServiceImpl, keeping one lazily created service in
 * personService and reusing it across calls.
 */
package com.welmelia.enlace.shared.person.di

import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.person.data.service.PersonServiceImpl
import com.welmelia.enlace.shared.person.domain.interfaces.repository.PersonRepository
import com.welmelia.enlace.shared.person.domain.interfaces.service.PersonService
import com.welmelia.enlace.shared.person.domain.repository.PersonRepositoryImpl
import io.ktor.client.HttpClient

object PersonModule {

    private var personService: PersonService? = null

    /**
     * Only the client from the first call is kept. Later calls ignore their argument and return
     * the stored service.
     */
    private fun createPersonService(client: HttpClient): PersonService {
        if(personService == null) {
            personService = PersonServiceImpl(client)
        }
        return personService!!
    }

    /**
     * Each call builds a new repository and calls CommonModule.createHttpClient(), even after the
     * service already exists.
     */
    fun createPersonRepository(): PersonRepository {
        return PersonRepositoryImpl(createPersonService(CommonModule.createHttpClient()))
    }

}
