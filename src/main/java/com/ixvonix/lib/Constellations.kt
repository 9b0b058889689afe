package com.ixvonix.lib

/**
 * The twelve constellations of the constellation event, in slot order: the ordinal is the slot (0 to 11) of the
 * constellation's view and of its task view on the event page.
 */
enum class Constellations {
  ARIES,
  TAURUS,
  GEMINI,
  CANCER,
  LEO,
  VIRGO,
  LIBRA,
  SCORPIO,
  SAGITTARIUS,
  CAPRICORN,
  AQUARIUS,
  PISCES
}
