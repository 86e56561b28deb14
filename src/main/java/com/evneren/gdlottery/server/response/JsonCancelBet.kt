/*
 * Response with no data field; it carries only what RootResponse declares.
 */
package com.evneren.gdlottery.server.response

class JsonCancelBet : RootResponse()
