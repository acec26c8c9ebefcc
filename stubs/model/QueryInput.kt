// Stands in for the SDK input that a value function reads (no member of it is used: plain stand-in)
package model

interface QueryInput
