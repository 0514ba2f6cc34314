/*
 * Matches a method and a slash-split path against routes in the order they were registered. It
 * copies segments marked with braces into the request's path variables, then calls the handler
 * with the request and the matched Route.
 */
package net.selvarel.service.web

typealias RouteHandler = (WebRequest, Any) -> WebResponse

class HttpRouter {
    class Route(val method: String, val path: String, val handler: RouteHandler) {
        val parts = path.split("/")
    }

    private val routes = mutableListOf<Route>()

    fun get(path: String, handler: RouteHandler) = apply { routes += Route("GET", path, handler) }

    fun put(path: String, handler: RouteHandler) = apply { routes += Route("PUT", path, handler) }

    fun post(path: String, handler: RouteHandler) = apply { routes += Route("POST", path, handler) }

    fun handle(method: String, path: String, request: WebRequest): WebResponse {
        val segments = path.split("/")
        // first throws NoSuchElementException when no route matches, and on overlap the earliest
        // registration wins.
        val route = routes.first {
            it.method == method && it.parts.size == segments.size &&
                it.parts.zip(segments).all { (part, segment) -> part.startsWith("{") || part == segment }
        }
        // For example, the pattern /a/{id} against /a/5 adds id -> 5.
        request.pathVariables += route.parts.zip(segments).filter { it.first.startsWith("{") }.map { it.first.trim('{', '}') to it.second }
        return route.handler(request, route)
    }
}
