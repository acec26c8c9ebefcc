// Stands in for the renamed callback that DispatchLambda case 12 signals on failure.
package ZqmvkAycHVKwMqulFMHL

fun interface STxqPGTzuaODpDattTvI_2 {
    fun yVIOYdRdCRJFwGWfUJTZ()
}
