/*
 * A stateless empty class; without an equals override, an instance is equal only to itself.
 */
package io.privonor.flutter.sdk

class PlaytimeRewardActionMultiplier
