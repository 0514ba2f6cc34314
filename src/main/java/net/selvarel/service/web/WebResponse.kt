/*
 * Carries a body and multi-valued headers, and cors replaces three CORS entries and returns this
 * response for chaining.
 */
package net.selvarel.service.web

class WebResponse(val body: Any? = null) {
    val headers = mutableMapOf<String, Set<String>>()

    fun cors(headers: Set<String>, origins: Set<String>, methods: Set<String>): WebResponse = apply {
        this.headers["Access-Control-Allow-Headers"] = headers
        this.headers["Access-Control-Allow-Origin"] = origins
        this.headers["Access-Control-Allow-Methods"] = methods
    }
}
