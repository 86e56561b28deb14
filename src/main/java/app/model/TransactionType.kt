/*
 * Maps seven transaction types to lowercase codes; USER_TRANSFER uses a hyphen, "user-transfer".
 */
package app.model

enum class TransactionType(val code: String) {
    DEPOSIT("deposit"),
    WITHDRAW("withdraw"),
    ORDER("order"),
    HIT("hit"),
    USER_TRANSFER("user-transfer"),
    REBATE("rebate"),
    WALLET("wallet")
}
