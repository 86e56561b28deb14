package app.async

import e7.p_2

fun <T> create(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl(parent)

@Suppress("UNCHECKED_CAST")
fun <T> completeWith(deferred: CompletableDeferred<T>, value: Any): Boolean =
    when (val d = p_2.d(value)) {
        null -> deferred.complete(value as T)
        else -> deferred.completeExceptionally(d)
    }
