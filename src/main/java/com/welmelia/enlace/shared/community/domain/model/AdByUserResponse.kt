/*
 * Holds one serializable record with listing text, image and social URLs, a published flag, and
 * nested address and contact objects; every property in all three classes defaults to null, so a
 * payload missing any key still decodes.
 */
package com.welmelia.enlace.shared.community.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AdByUserResponse(
    val id: String? = null,
    val adCategory: String? = null,
    val adType: String? = null,
    val address: Address? = null,
    val avatarImageUrl: String? = null,
    val contact: Contact? = null,
    val description: String? = null,
    val detailImageUrl: String? = null,
    val facebookUrl: String? = null,
    val instagramUrl: String? = null,
    val name: String? = null,
    val published: Boolean? = null,
    val twitterUrl: String? = null,
    val youtubeUrl: String? = null
){
    /**
     * Latitude and longitude are kept as strings, so any numeric parsing falls to callers.
     */
    @Serializable
    data class Address(
        val address: String? = null,
        val country: String? = null,
        val exactLocation: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val state: String? = null
    )

    /**
     * Dial codes are stored apart from the phone and cellphone numbers they pair with.
     */
    @Serializable
    data class Contact(
        val cellphone: String? = null,
        val cellphoneDialCode: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val phoneDialCode: String? = null,
        val website: String? = null
    )
}
