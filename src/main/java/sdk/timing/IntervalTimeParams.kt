package sdk.timing

/**
 * All fields default to zero, so a no-argument instance is all zeros.
 */
data class IntervalTimeParams(
    var decentralizedSwitch: Long = 0.toLong(),
    var intervalRandom: Long = 0.toLong(),
    var maxInterval: Long = 0.toLong(),
    var discreteTime1: Long = 0.toLong(),
    var discreteTime2: Long = 0.toLong()
)
