package com.welmelia.enlace.common.ui.common

/**
 * Four fixed constants: NoMessage and three named success cases.
 */
enum class IndicatorSuccessEnum {
  NoMessage,
  ChangePassword,
  CreateAccount,
  DigitalMissionary
}
