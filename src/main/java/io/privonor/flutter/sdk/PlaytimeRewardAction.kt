/*
 * A stateless empty class; it does not override equals, so its instances compare by identity.
 */
package io.privonor.flutter.sdk

class PlaytimeRewardAction
