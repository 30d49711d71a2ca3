/*
 * Lists the bodies an Orbit can be tagged with; Planet2 passes one into each Orbit it creates.
 */
package sysanor.apps.solarsystemold;

public enum Body
{
    EARTH,
	MERCURY,
	VENUS,
	MARS,
	JUPITER,
	SATURN,
	URANUS,
	NEPTUNE,
	PLUTO,
	MOON,
	PHOBOS,
	DEIMOS,
	IO,
	IAPETUS,
	CERES,
	PALLAS,
	KLEOPATRA,
	LUTETIA,
	HALLEY,
	GANYMEDES,
	AMALTHEA,
	CALLISTO,
	EUROPA,
	MIMAS,
	ENCELADUS,
	TETHYS,
	RHEA,
	DIONE,
	TITAN
}
