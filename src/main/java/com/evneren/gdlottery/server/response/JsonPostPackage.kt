/*
 * Response with no data field, only what RootResponse declares.
 */
package com.evneren.gdlottery.server.response

class JsonPostPackage : RootResponse()
