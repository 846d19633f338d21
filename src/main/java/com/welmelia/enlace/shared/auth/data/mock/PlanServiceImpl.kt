/*
 * Supplies a fixed, in-memory list of subscription plans for PlanService, with no network or
 * storage access. getPlans returns two GetPlansResponse entries in the same order on every call:
 * first a plan with goToPay true and a set price, then one with goToPay false. The title, texts,
 * item bullets, hex color string and button label are all hard-coded Spanish strings.
 */
package com.welmelia.enlace.shared.auth.data.mock

import com.welmelia.enlace.shared.auth.domain.interfaces.service.PlanService
import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse

class PlanServiceImpl : PlanService {
    /**
     * Builds a new list on every call, so callers get equal but distinct instances. Nothing in the
     * body suspends, even though the function is declared suspend.
     */
    override suspend fun getPlans(): List<GetPlansResponse> = listOf(
        GetPlansResponse(
            id = "C333AEB4-FFDC-4283-9055-F5E9E44A8A93",
            plans = "Plan",
            title = "MISIONERO DIGITAL",
            price = "4.99",
            content_1 = "Con tu suscripción te conviertes en un *Misionero Digital.",
            content_2 = "Tu aporte mensual permite que miles de personas puedan acceder gratuitamente a este contenido  que trasmite el mensaje de salvación. Disfruta de:",
            content_3 = "",
            items = listOf(
                "Todo el contenido en diferentes formatos y secciones de la plataforma. Además de adelantos e información exclusiva del avance del proyecto.",
                "Ver vídeos sin anuncios al iniciar la reproducción de cualquier vídeo."
            ),
            clarifications = "Puedes cancelar tu suscripcion en cualquier momento.",
            goToPay = true,
            color = "#F9B000",
            buttonDescription = "SUSCRÍBETE"
        ),
        GetPlansResponse(
            id = "AB99B693-6F3B-4DF8-AAE0-E4BEA9D57116",
            plans = "Plan",
            title = "BÁSICO",
            price = "",
            content_1 = "Gracias a los Misioneros Digitales que han donado voluntariamente, puedes acceder gratis a:",
            content_2 = "",
            content_3 = "",
            items = listOf(
                "Todo el contenido de Enlace+ que incluye: videos, podcasts, artículos y más.",
                "Secciones de: Biblia, En Vivo, Oración."
            ),
            clarifications = "",
            goToPay = false,
            color = "#15C0F4",
            buttonDescription = "REGÍSTRATE"
        )
    )
}
