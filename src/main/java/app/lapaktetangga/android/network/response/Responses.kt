/*
 * Gson models for the store's JSON. No naming policy is set, so snake_case property names match
 * the JSON keys as written.
 */
package app.lapaktetangga.android.network.response

data class ErrorBody(val code: String?, val message: String?)

data class LoginRequest(val username: String, val password: String)

data class User(val name: String, val email: String)

data class LoginResponse(val token: String, val user: User)

/** A page, post, product or payment/shipping method: lists show it by its name. */
data class StoreItem(val id: Int, val name: String) {
    override fun toString() = name
}

data class Order(val id: Int, val status: String, val total: String)

data class Review(val product_id: Int, val rating: Int, val review: String)

/** The store's app settings, kept as `default_data` once home has loaded them. */
data class DefaultData(val store_name: String? = null, val theme: Theme? = null, val store_authorization: Int? = null)

/**
 * Every level is nullable, so a missing theme, app_settings or general_settings leaves a null
 * instead of failing the parse.
 */
data class Theme(val app_settings: AppSettings?)

data class AppSettings(val general_settings: GeneralSettings?)

data class GeneralSettings(val guest_browsing_allowed_bool: Int?)
