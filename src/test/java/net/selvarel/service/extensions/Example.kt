/*
 * Sends one POST built from the command line, with args[0] as the path and args[1] as the body,
 * then prints the response.
 */
package net.selvarel.service.extensions

import net.selvarel.service.web.HttpRouter
import net.selvarel.service.web.WebRequest
import net.selvarel.service.web.WebResponse

fun main(args: Array<String>) {
    val response = HttpRouter()
        .post<String>("/notes/{id}") { text, request -> WebResponse("note ${request.fromPath<Int>("id")}: $text").setCors() }
        .handle("POST", args[0], WebRequest(args[1]))
    println("${response.body} ${response.headers}")
}
