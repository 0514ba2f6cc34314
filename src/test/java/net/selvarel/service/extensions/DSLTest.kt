/*
 * Checks typed path reads, typed-body handlers and CORS defaults end to end through
 * HttpRouter.handle.
 */
package net.selvarel.service.extensions

import kotlin.test.Test
import kotlin.test.assertEquals
import net.selvarel.service.web.HttpRouter
import net.selvarel.service.web.WebRequest
import net.selvarel.service.web.WebResponse

class DSLTest {
    private val router = HttpRouter()
        .get("/a/{id}/b/{n}") { r -> WebResponse(r.fromPath<Int>("id") * 10 + r.fromPath<Long>("n")) }
        .put<Int>("/a/{id}") { n, r -> WebResponse(n + r.fromPath<Int>("id")) }
        .post<String>("/a") { text, _, route -> WebResponse(route).setCors(origins = setOf(text)) }

    @Test
    fun routesBodiesPathVariablesAndCors() {
        // 9*10 + 3 = 93 is a Long because adding the Long path variable widens the Int term.
        assertEquals(93L, router.handle("GET", "/a/9/b/3", WebRequest()).body)
        // The body 7 plus the path id 5.
        assertEquals(12, router.handle("PUT", "/a/5", WebRequest("7")).body)
        val response = router.handle("POST", "/a", WebRequest("o"))
        assertEquals("/a", (response.body as HttpRouter.Route).path)
        // The map keeps insertion order (headers, origins, methods), and entries left unset
        // default to *.
        assertEquals("[[*], [o], [*]]", "${response.headers.values}")
        // Reading an absent path variable fails with a message naming it.
        assertEquals("id is not found", runCatching { WebRequest().fromPath<Int>("id") }.exceptionOrNull()?.message)
    }
}
