/*
 * Response with no payload of its own, only what RootResponse declares.
 */
package com.evneren.gdlottery.server.response

class JsonAddBank : RootResponse()
