/*
 * Holds a fixed table of named integers for other code to read. It has public static final int
 * constants whose values run from 0 to 73, and public static final int arrays of hexadecimal
 * values whose lengths run from 0 to 127. There are no methods and no state that changes, so
 * nothing depends on the order of calls. The int constants are compile-time constants that javac
 * copies into each class that reads them. The arrays are built together in the class's static
 * initializer when the class is first initialized. Many scalar values repeat under different
 * names, and many hex values recur across arrays, so a value alone does not tell which name or
 * array it came from.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed. Every member is static and is read as
 * ResourceIds.name without an instance. No constructor is declared, so Java supplies the default
 * one, but an instance reaches nothing the class name does not.
 */
public final class ResourceIds {
    /**
     * The digitless upper-case constants rise by one from attrA = 3 to attrX = 26, since X is 23
     * letters after A; there is no digitless attrY or attrZ. Because each constant is a
     * compile-time constant, javac writes the literal into every class that uses it. Changing a
     * value here reaches those classes only when they are recompiled too.
     */
    public static final int attrA = 3;
    /**
     * The constants ending in 2 come in runs that restart. attrA2 to attrE2 go from 2 to 6, attrG2
     * to attrW2 start again at 0 and reach 16, and attrX2 then jumps to 19, so 17 and 18 are
     * unused in that run. attrLowerC2 and attrLowerY2 each restart at 0.
     */
    public static final int attrA2 = 2;
    /**
     * attrA5 and attrA6 hold the same value, 11, and so does every pair from attrB5/attrB6 (12) up
     * to attrP5/attrP6 (26). Two equal constants cannot both be case labels in one switch, because
     * javac rejects the duplicate label.
     */
    public static final int attrA5 = 11;
    public static final int attrA6 = 11;
    /**
     * The upper-case constants ending in 7 rise by one from attrA7 = 19 to attrZ7 = 44, so each
     * value is 19 plus the letter's distance from A. For example, attrM7 is 19 + 12 = 31. The
     * lower-case run ending in 7 is separate and starts much lower.
     */
    public static final int attrA7 = 19;
    /**
     * 73 is the largest value among the scalar constants. The constants ending in 8 do not lead up
     * to it in a single run: attrLowerA8 to attrLowerQ8 go from 45 to 61, attrLowerR8 jumps to 64,
     * and attrLowerZ8 ends at 72.
     */
    public static final int attrA8 = 73;
    public static final int attrB = 4;
    /**
     * Values ending in 1 restart at 0 several times: attrB1 to attrD1 are 0 to 2, attrT1 and
     * attrU1 are 0 and 1, attrX1 is 0, and attrLowerY1 and attrLowerZ1 are 0 and 1. attrLowerA1
     * begins a separate run at 20.
     */
    public static final int attrB1 = 0;
    public static final int attrB2 = 3;
    /**
     * Starts the first suffix-3 run, which climbs by one to attrI3 = 7 and then jumps to attrJ3 =
     * 11 and attrK3 = 12.
     */
    public static final int attrB3 = 0;
    public static final int attrB5 = 12;
    public static final int attrB6 = 12;
    public static final int attrB7 = 20;
    public static final int attrC = 5;
    /**
     * 3 is shared by attrC0, attrA, attrB2, attrE3, attrJ0, attrJ2, attrK8 and more. Code handed
     * the number 3 cannot tell which of these names produced it.
     */
    public static final int attrC0 = 3;
    public static final int attrC1 = 1;
    public static final int attrC2 = 4;
    public static final int attrC3 = 1;
    public static final int attrC5 = 13;
    public static final int attrC6 = 13;
    public static final int attrC7 = 21;
    /**
     * The upper-case names ending in 8 form two short runs that each start at 0: attrC8 to attrE8
     * hold 0, 1, 2, and attrH8 to attrP8 hold 0 up to 8.
     */
    public static final int attrC8 = 0;
    public static final int attrD = 6;
    public static final int attrD1 = 2;
    public static final int attrD2 = 5;
    public static final int attrD3 = 2;
    public static final int attrD5 = 14;
    public static final int attrD6 = 14;
    public static final int attrD7 = 22;
    public static final int attrD8 = 1;
    public static final int attrE = 7;
    /**
     * Values ending in 0 begin with attrE0 and attrH0, both 0. attrI0 = 1 then jumps to attrJ0 =
     * 3, skipping 2, and counts up to attrZ0 = 19. The lower-case run attrLowerC0 to attrLowerX0
     * goes from 0 to 21, and attrLowerY0 is 23, so 22 is skipped.
     */
    public static final int attrE0 = 0;
    public static final int attrE2 = 6;
    public static final int attrE3 = 3;
    public static final int attrE5 = 15;
    public static final int attrE6 = 15;
    public static final int attrE7 = 23;
    public static final int attrE8 = 2;
    public static final int attrF = 8;
    public static final int attrF3 = 4;
    public static final int attrF5 = 16;
    public static final int attrF6 = 16;
    public static final int attrF7 = 24;
    public static final int attrG = 9;
    public static final int attrG2 = 0;
    public static final int attrG3 = 5;
    public static final int attrG5 = 17;
    public static final int attrG6 = 17;
    public static final int attrG7 = 25;
    public static final int attrH = 10;
    public static final int attrH0 = 0;
    public static final int attrH2 = 1;
    public static final int attrH3 = 6;
    public static final int attrH5 = 18;
    public static final int attrH6 = 18;
    public static final int attrH7 = 26;
    public static final int attrH8 = 0;
    public static final int attrI = 11;
    public static final int attrI0 = 1;
    public static final int attrI2 = 2;
    public static final int attrI3 = 7;
    public static final int attrI5 = 19;
    public static final int attrI6 = 19;
    public static final int attrI7 = 27;
    public static final int attrI8 = 1;
    public static final int attrJ = 12;
    public static final int attrJ0 = 3;
    public static final int attrJ2 = 3;
    /**
     * The value goes from attrI3 = 7 straight to 11. Deriving a suffix-3 value as attrB3 plus the
     * letter's offset would give 8 for J instead of 11, so these values must be read by name, not
     * computed.
     */
    public static final int attrJ3 = 11;
    public static final int attrJ5 = 20;
    public static final int attrJ6 = 20;
    public static final int attrJ7 = 28;
    public static final int attrJ8 = 2;
    public static final int attrK = 13;
    public static final int attrK0 = 4;
    public static final int attrK2 = 4;
    public static final int attrK3 = 12;
    public static final int attrK5 = 21;
    public static final int attrK6 = 21;
    public static final int attrK7 = 29;
    public static final int attrK8 = 3;
    public static final int attrL = 14;
    public static final int attrL0 = 5;
    public static final int attrL2 = 5;
    public static final int attrL5 = 22;
    public static final int attrL6 = 22;
    public static final int attrL7 = 30;
    public static final int attrL8 = 4;
    public static final int attrM = 15;
    public static final int attrM0 = 6;
    public static final int attrM2 = 6;
    /**
     * Starts another suffix-3 run at 0 that reaches attrV3 = 10. It steps from attrQ3 = 4 to
     * attrR3 = 6, so 5 is missing in between.
     */
    public static final int attrM3 = 0;
    public static final int attrM5 = 23;
    public static final int attrM6 = 23;
    public static final int attrM7 = 31;
    public static final int attrM8 = 5;
    public static final int attrN = 16;
    public static final int attrN0 = 7;
    public static final int attrN2 = 7;
    public static final int attrN3 = 1;
    /**
     * The upper-case suffix-4 constants are small and repeat: attrN4, attrR4, attrU4 and attrY4
     * are all 0, and attrZ4 is 1.
     */
    public static final int attrN4 = 0;
    public static final int attrN5 = 24;
    public static final int attrN6 = 24;
    public static final int attrN7 = 32;
    public static final int attrN8 = 6;
    public static final int attrO = 17;
    public static final int attrO0 = 8;
    public static final int attrO2 = 8;
    public static final int attrO3 = 2;
    public static final int attrO5 = 25;
    public static final int attrO6 = 25;
    public static final int attrO7 = 33;
    public static final int attrO8 = 7;
    public static final int attrP = 18;
    public static final int attrP0 = 9;
    public static final int attrP2 = 9;
    public static final int attrP3 = 3;
    public static final int attrP5 = 26;
    public static final int attrP6 = 26;
    public static final int attrP7 = 34;
    public static final int attrP8 = 8;
    public static final int attrQ = 19;
    public static final int attrQ0 = 10;
    public static final int attrQ2 = 10;
    public static final int attrQ3 = 4;
    /**
     * Continues the suffix-5 run past 26 with 27, and attrR5 = 28 and attrS5 = 29 follow. There is
     * no attrQ6, and attrR6 starts a new suffix-6 run at 0 instead of matching its suffix-5
     * partner.
     */
    public static final int attrQ5 = 27;
    public static final int attrQ7 = 35;
    public static final int attrR = 20;
    public static final int attrR0 = 11;
    public static final int attrR2 = 11;
    public static final int attrR3 = 6;
    public static final int attrR4 = 0;
    public static final int attrR5 = 28;
    /**
     * From here the suffix-6 values rise by one to attrZ6 = 8, while attrLowerA6 starts over at 5.
     * The two runs therefore overlap on 5 to 8; for example, attrW6 and attrLowerA6 are both 5.
     */
    public static final int attrR6 = 0;
    public static final int attrR7 = 36;
    public static final int attrS = 21;
    public static final int attrS0 = 12;
    public static final int attrS2 = 12;
    public static final int attrS3 = 7;
    public static final int attrS5 = 29;
    public static final int attrS6 = 1;
    public static final int attrS7 = 37;
    public static final int attrT = 22;
    public static final int attrT0 = 13;
    public static final int attrT1 = 0;
    public static final int attrT2 = 13;
    public static final int attrT3 = 8;
    public static final int attrT6 = 2;
    public static final int attrT7 = 38;
    public static final int attrU = 23;
    public static final int attrU0 = 14;
    public static final int attrU1 = 1;
    public static final int attrU2 = 14;
    public static final int attrU3 = 9;
    public static final int attrU4 = 0;
    public static final int attrU6 = 3;
    public static final int attrU7 = 39;
    public static final int attrV = 24;
    public static final int attrV0 = 15;
    public static final int attrV2 = 15;
    public static final int attrV3 = 10;
    /**
     * Another suffix-5 run starts at 0 and reaches attrZ5 = 4. attrLowerA5 = 2 overlaps it, so
     * attrX5 and attrLowerA5 share the value 2.
     */
    public static final int attrV5 = 0;
    public static final int attrV6 = 4;
    public static final int attrV7 = 40;
    public static final int attrW = 25;
    public static final int attrW0 = 16;
    public static final int attrW2 = 16;
    public static final int attrW5 = 1;
    public static final int attrW6 = 5;
    public static final int attrW7 = 41;
    public static final int attrX = 26;
    public static final int attrX0 = 17;
    public static final int attrX1 = 0;
    public static final int attrX2 = 19;
    public static final int attrX5 = 2;
    public static final int attrX6 = 6;
    public static final int attrX7 = 42;
    public static final int attrY0 = 18;
    public static final int attrY2 = 20;
    public static final int attrY4 = 0;
    public static final int attrY5 = 3;
    public static final int attrY6 = 7;
    public static final int attrY7 = 43;
    public static final int attrZ0 = 19;
    public static final int attrZ2 = 21;
    public static final int attrZ3 = 0;
    public static final int attrZ4 = 1;
    public static final int attrZ5 = 4;
    public static final int attrZ6 = 8;
    public static final int attrZ7 = 44;
    /**
     * Opens a run that counts up by one to attrLowerR1 = 37. attrLowerS1 is then 39, so 38 is
     * absent, and attrLowerU1 = 41 ends the run.
     */
    public static final int attrLowerA1 = 20;
    public static final int attrLowerA4 = 1;
    public static final int attrLowerA5 = 2;
    public static final int attrLowerA6 = 5;
    /**
     * The lower-case suffix-7 values are irregular at first: attrLowerA7 is 9, attrLowerB7 10,
     * attrLowerC7 12 and attrLowerD7 14. Then attrLowerF7 and attrLowerH7 are both 0, and
     * attrLowerI7 counts up from 1 to attrLowerZ7 = 18.
     */
    public static final int attrLowerA7 = 9;
    /**
     * Starts at 45, one past attrZ7 = 44, so the upper-case suffix-7 run and this lower-case
     * suffix-8 run together cover 19 to 61 without overlapping each other.
     */
    public static final int attrLowerA8 = 45;
    public static final int attrLowerB1 = 21;
    public static final int attrLowerB3 = 0;
    public static final int attrLowerB5 = 3;
    public static final int attrLowerB6 = 6;
    public static final int attrLowerB7 = 10;
    public static final int attrLowerB8 = 46;
    public static final int attrLowerC0 = 0;
    public static final int attrLowerC1 = 22;
    public static final int attrLowerC2 = 0;
    public static final int attrLowerC3 = 1;
    /**
     * The lower-case suffix-4 values come in short runs that each restart at 0: attrLowerC4 and D4
     * (0, 1), G4 to I4 (0 to 2), K4 to M4 (0 to 2) and P4 to T4 (0 to 4).
     */
    public static final int attrLowerC4 = 0;
    public static final int attrLowerC5 = 4;
    public static final int attrLowerC6 = 7;
    public static final int attrLowerC7 = 12;
    public static final int attrLowerC8 = 47;
    public static final int attrLowerD0 = 1;
    public static final int attrLowerD1 = 23;
    public static final int attrLowerD2 = 1;
    public static final int attrLowerD3 = 2;
    public static final int attrLowerD4 = 1;
    public static final int attrLowerD5 = 5;
    public static final int attrLowerD6 = 8;
    public static final int attrLowerD7 = 14;
    public static final int attrLowerD8 = 48;
    public static final int attrLowerE0 = 2;
    public static final int attrLowerE1 = 24;
    public static final int attrLowerE2 = 2;
    public static final int attrLowerE3 = 3;
    public static final int attrLowerE5 = 6;
    public static final int attrLowerE6 = 9;
    public static final int attrLowerE8 = 49;
    public static final int attrLowerF0 = 3;
    public static final int attrLowerF1 = 25;
    public static final int attrLowerF5 = 7;
    public static final int attrLowerF7 = 0;
    public static final int attrLowerF8 = 50;
    public static final int attrLowerG0 = 4;
    public static final int attrLowerG1 = 26;
    /**
     * This suffix-3 run restarts at 1, not 0, and skips 6 between attrLowerK3 = 5 and attrLowerL3
     * = 7.
     */
    public static final int attrLowerG3 = 1;
    public static final int attrLowerG4 = 0;
    public static final int attrLowerG5 = 8;
    public static final int attrLowerG8 = 51;
    public static final int attrLowerH0 = 5;
    public static final int attrLowerH1 = 27;
    public static final int attrLowerH3 = 2;
    public static final int attrLowerH4 = 1;
    public static final int attrLowerH5 = 9;
    public static final int attrLowerH7 = 0;
    public static final int attrLowerH8 = 52;
    public static final int attrLowerI0 = 6;
    public static final int attrLowerI1 = 28;
    public static final int attrLowerI3 = 3;
    public static final int attrLowerI4 = 2;
    public static final int attrLowerI7 = 1;
    public static final int attrLowerI8 = 53;
    public static final int attrLowerJ0 = 7;
    public static final int attrLowerJ1 = 29;
    public static final int attrLowerJ3 = 4;
    public static final int attrLowerJ7 = 2;
    public static final int attrLowerJ8 = 54;
    public static final int attrLowerK0 = 8;
    public static final int attrLowerK1 = 30;
    public static final int attrLowerK3 = 5;
    public static final int attrLowerK4 = 0;
    /**
     * Starts a run at 2 that reaches attrLowerO5 = 6. The later run from attrLowerQ5 = 0 skips 1
     * and goes straight to attrLowerR5 = 2.
     */
    public static final int attrLowerK5 = 2;
    public static final int attrLowerK7 = 3;
    public static final int attrLowerK8 = 55;
    public static final int attrLowerL0 = 9;
    public static final int attrLowerL1 = 31;
    public static final int attrLowerL3 = 7;
    public static final int attrLowerL4 = 1;
    public static final int attrLowerL5 = 3;
    public static final int attrLowerL7 = 4;
    public static final int attrLowerL8 = 56;
    public static final int attrLowerM0 = 10;
    public static final int attrLowerM1 = 32;
    public static final int attrLowerM3 = 8;
    public static final int attrLowerM4 = 2;
    public static final int attrLowerM5 = 4;
    public static final int attrLowerM6 = 0;
    public static final int attrLowerM7 = 5;
    public static final int attrLowerM8 = 57;
    /**
     * The digitless lower-case names come in two identical runs, attrLowerN, O, P and attrLowerX,
     * Y, Z, each holding 0, 1, 2. So attrLowerN equals attrLowerX, attrLowerO equals attrLowerY,
     * and attrLowerP equals attrLowerZ.
     */
    public static final int attrLowerN = 0;
    public static final int attrLowerN0 = 11;
    public static final int attrLowerN1 = 33;
    public static final int attrLowerN3 = 9;
    public static final int attrLowerN5 = 5;
    public static final int attrLowerN7 = 6;
    public static final int attrLowerN8 = 58;
    public static final int attrLowerO = 1;
    public static final int attrLowerO0 = 12;
    public static final int attrLowerO1 = 34;
    public static final int attrLowerO3 = 10;
    public static final int attrLowerO5 = 6;
    public static final int attrLowerO7 = 7;
    public static final int attrLowerO8 = 59;
    public static final int attrLowerP = 2;
    public static final int attrLowerP0 = 13;
    public static final int attrLowerP1 = 35;
    public static final int attrLowerP4 = 0;
    /**
     * Begins the lower-case suffix-6 run that reaches attrLowerZ6 = 10; attrLowerM6 is also 0.
     * attrLowerA6 to attrLowerE6 hold 5 to 9, and attrLowerU6 to attrLowerY6 repeat those same
     * values.
     */
    public static final int attrLowerP6 = 0;
    public static final int attrLowerP7 = 8;
    public static final int attrLowerP8 = 60;
    public static final int attrLowerQ0 = 14;
    public static final int attrLowerQ1 = 36;
    public static final int attrLowerQ3 = 0;
    public static final int attrLowerQ4 = 1;
    public static final int attrLowerQ5 = 0;
    public static final int attrLowerQ6 = 1;
    public static final int attrLowerQ7 = 9;
    public static final int attrLowerQ8 = 61;
    public static final int attrLowerR0 = 15;
    public static final int attrLowerR1 = 37;
    public static final int attrLowerR3 = 1;
    public static final int attrLowerR4 = 2;
    public static final int attrLowerR5 = 2;
    public static final int attrLowerR6 = 2;
    public static final int attrLowerR7 = 10;
    /**
     * Goes from attrLowerQ8 = 61 straight to 64. A loop from attrLowerA8 (45) to attrLowerZ8 (72)
     * therefore visits 28 values, while there are only 26 names, one per letter.
     */
    public static final int attrLowerR8 = 64;
    public static final int attrLowerS0 = 16;
    public static final int attrLowerS1 = 39;
    public static final int attrLowerS3 = 2;
    public static final int attrLowerS4 = 3;
    public static final int attrLowerS5 = 3;
    public static final int attrLowerS6 = 3;
    public static final int attrLowerS7 = 11;
    public static final int attrLowerS8 = 65;
    public static final int attrLowerT0 = 17;
    public static final int attrLowerT1 = 40;
    public static final int attrLowerT3 = 3;
    public static final int attrLowerT4 = 4;
    public static final int attrLowerT5 = 4;
    public static final int attrLowerT6 = 4;
    public static final int attrLowerT7 = 12;
    public static final int attrLowerT8 = 66;
    public static final int attrLowerU0 = 18;
    public static final int attrLowerU1 = 41;
    public static final int attrLowerU3 = 4;
    public static final int attrLowerU5 = 5;
    public static final int attrLowerU6 = 5;
    public static final int attrLowerU7 = 13;
    public static final int attrLowerU8 = 67;
    public static final int attrLowerV0 = 19;
    public static final int attrLowerV3 = 5;
    public static final int attrLowerV5 = 6;
    public static final int attrLowerV6 = 6;
    public static final int attrLowerV7 = 14;
    public static final int attrLowerV8 = 68;
    public static final int attrLowerW0 = 20;
    public static final int attrLowerW3 = 6;
    public static final int attrLowerW5 = 7;
    public static final int attrLowerW6 = 7;
    public static final int attrLowerW7 = 15;
    public static final int attrLowerW8 = 69;
    public static final int attrLowerX = 0;
    public static final int attrLowerX0 = 21;
    public static final int attrLowerX3 = 7;
    public static final int attrLowerX5 = 8;
    public static final int attrLowerX6 = 8;
    public static final int attrLowerX7 = 16;
    public static final int attrLowerX8 = 70;
    public static final int attrLowerY = 1;
    public static final int attrLowerY0 = 23;
    public static final int attrLowerY1 = 0;
    public static final int attrLowerY2 = 0;
    public static final int attrLowerY3 = 8;
    public static final int attrLowerY5 = 9;
    public static final int attrLowerY6 = 9;
    public static final int attrLowerY7 = 17;
    public static final int attrLowerY8 = 71;
    public static final int attrLowerZ = 2;
    public static final int attrLowerZ1 = 1;
    public static final int attrLowerZ2 = 1;
    public static final int attrLowerZ3 = 9;
    public static final int attrLowerZ5 = 10;
    public static final int attrLowerZ6 = 10;
    public static final int attrLowerZ7 = 18;
    public static final int attrLowerZ8 = 72;
    /**
     * Holds 29 values at indexes 0 to 28. int[] fields are not compile-time constants, so this
     * array and every array below is allocated in the static initializer. Reading only the int
     * constants above does not run that initializer. final fixes only the reference, not the
     * elements, so a write through any reader changes the one shared array for everyone.
     */
    public static final int[] styleableLowerA = new int[]{
            0x7f03004f,
            0x7f030057,
            0x7f030058,
            0x7f030158,
            0x7f030159,
            0x7f03015a,
            0x7f03015b,
            0x7f03015c,
            0x7f03015d,
            0x7f030187,
            0x7f03019e,
            0x7f03019f,
            0x7f0301c2,
            0x7f030252,
            0x7f03025a,
            0x7f030260,
            0x7f030261,
            0x7f030265,
            0x7f030278,
            0x7f030292,
            0x7f030313,
            0x7f0303b2,
            0x7f0303fb,
            0x7f030407,
            0x7f030408,
            0x7f0304a1,
            0x7f0304a5,
            0x7f03052e,
            0x7f03053c,
    };
    /**
     * A one-element array whose only value also starts styleableN1, styleableLowerS2 and
     * styleableG4. Reading index 1 or higher throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableLowerB = new int[]{
            0x010100b3,
    };
    /**
     * Its single value 0x0101013f is also the first entry of styleableB0 and occurs inside larger
     * arrays such as styleableI1 and styleableG8.
     */
    public static final int[] styleableLowerC = new int[]{
            0x0101013f,
    };
    /**
     * Empty, with length 0: a loop over it runs no iterations, and every index, even 0, throws
     * ArrayIndexOutOfBoundsException. It is a different object from styleableLowerQ, which is also
     * empty, so == between the two is false.
     */
    public static final int[] styleableLowerD = new int[]{
    };
    /**
     * Six values, five of which also occur in styleableLowerA; only 0x7f0300f5 does not. Shared
     * values sit at different positions: 0x7f030252 is index 3 here but index 13 in
     * styleableLowerA.
     */
    public static final int[] styleableLowerE = new int[]{
            0x7f03004f,
            0x7f030057,
            0x7f0300f5,
            0x7f030252,
            0x7f0304a5,
            0x7f03053c,
    };
    public static final int[] styleableLowerF = new int[]{
            0x7f0301e2,
            0x7f030280,
    };
    /**
     * Eight values. The first, 0x010100f2, is also the middle entry of both styleableLowerN6 and
     * styleableW8.
     */
    public static final int[] styleableLowerG = new int[]{
            0x010100f2,
            0x7f03009e,
            0x7f0300a1,
            0x7f030308,
            0x7f030309,
            0x7f0303ad,
            0x7f03045f,
            0x7f030467,
    };
    /**
     * The same six values, in the same order, as styleableLowerH6. They are separate arrays, so
     * Arrays.equals reports them equal while == does not, and writing into one leaves the other
     * unchanged.
     */
    public static final int[] styleableLowerH = new int[]{
            0x0101011c,
            0x01010194,
            0x01010195,
            0x01010196,
            0x0101030c,
            0x0101030d,
    };
    /**
     * Two values. The second, 0x01010199, is also the first entry of styleableLowerJ and the only
     * entry of styleableLowerI6.
     */
    public static final int[] styleableLowerI = new int[]{
            0x010100d0,
            0x01010199,
    };
    public static final int[] styleableLowerJ = new int[]{
            0x01010199,
            0x01010449,
            0x0101044a,
            0x0101044b,
    };
    /**
     * Nine values at indexes 0 to 8. 0x7f0301c2 at index 3 is also the whole content of
     * styleableQ1.
     */
    public static final int[] styleableLowerK = new int[]{
            0x010100d4,
            0x0101048f,
            0x01010540,
            0x7f0301c2,
            0x7f0301e3,
            0x7f0302fd,
            0x7f0302fe,
            0x7f0302ff,
            0x7f030497,
    };
    public static final int[] styleableLowerL = new int[]{
            0x7f03048e,
            0x7f03048f,
            0x7f030493,
            0x7f030494,
    };
    /**
     * Three consecutive values, 0x7f0302f9 to 0x7f0302fb. The next value, 0x7f0302fc, appears
     * instead in styleableI1, styleableJ1, styleableL1 and styleableLowerQ2.
     */
    public static final int[] styleableLowerM = new int[]{
            0x7f0302f9,
            0x7f0302fa,
            0x7f0302fb,
    };
    /**
     * Also empty, with length 0, and it behaves like styleableLowerD: iteration does nothing and
     * every index is out of bounds.
     */
    public static final int[] styleableLowerQ = new int[]{
    };
    public static final int[] styleableLowerR = new int[]{
            0x01010119,
            0x7f03047e,
            0x7f03052b,
            0x7f03052c,
    };
    /**
     * Four values starting with 0x01010142, which is also the third entry of styleableLowerK6.
     */
    public static final int[] styleableLowerS = new int[]{
            0x01010142,
            0x7f030525,
            0x7f030526,
            0x7f030527,
    };
    /**
     * Seven values led by 0x01010034, which also opens styleableLowerU, styleableG0, styleableV4,
     * styleableW4, styleableLowerJ4, styleableB8 and styleableG8.
     */
    public static final int[] styleableLowerT = new int[]{
            0x01010034,
            0x0101016d,
            0x0101016e,
            0x0101016f,
            0x01010170,
            0x01010392,
            0x01010393,
    };
    /**
     * Twenty-two values. It shares 0x7f03022f, 0x7f030239, 0x7f0304d0 and 0x7f030507 with the last
     * four entries of styleableQ6. Here they sit at indexes 16, 17, 20 and 21, there at 12 to 15,
     * so an index valid for one array does not find the same value in the other.
     */
    public static final int[] styleableLowerU = new int[]{
            0x01010034,
            0x7f030048,
            0x7f030049,
            0x7f03004a,
            0x7f03004b,
            0x7f03004c,
            0x7f0301ac,
            0x7f0301ad,
            0x7f0301ae,
            0x7f0301af,
            0x7f0301b1,
            0x7f0301b2,
            0x7f0301b3,
            0x7f0301b4,
            0x7f0301c6,
            0x7f03020a,
            0x7f03022f,
            0x7f030239,
            0x7f0302b1,
            0x7f030301,
            0x7f0304d0,
            0x7f030507,
    };
    /**
     * The longest array in the table, with 127 entries at indexes 0 to 126. All array contents are
     * stored by code in one static initializer, and the JVM limits a method's bytecode to 64 KB.
     * If these tables grow far enough, javac rejects the class with a code-too-large error.
     */
    public static final int[] styleableLowerV = new int[]{
            0x01010057,
            0x010100ae,
            0x7f030003,
            0x7f030004,
            0x7f030005,
            0x7f030006,
            0x7f030007,
            0x7f030008,
            0x7f030009,
            0x7f03000a,
            0x7f03000b,
            0x7f03000c,
            0x7f03000d,
            0x7f03000e,
            0x7f03000f,
            0x7f030011,
            0x7f030012,
            0x7f030013,
            0x7f030014,
            0x7f030015,
            0x7f030016,
            0x7f030017,
            0x7f030018,
            0x7f030019,
            0x7f03001a,
            0x7f03001b,
            0x7f03001c,
            0x7f03001d,
            0x7f03001e,
            0x7f03001f,
            0x7f030020,
            0x7f030021,
            0x7f030022,
            0x7f030023,
            0x7f030029,
            0x7f03002f,
            0x7f030030,
            0x7f030031,
            0x7f030032,
            0x7f030046,
            0x7f030083,
            0x7f030096,
            0x7f030097,
            0x7f030098,
            0x7f030099,
            0x7f03009a,
            0x7f0300a3,
            0x7f0300a4,
            0x7f0300bf,
            0x7f0300ca,
            0x7f030102,
            0x7f030103,
            0x7f030104,
            0x7f030106,
            0x7f030107,
            0x7f030108,
            0x7f030109,
            0x7f030122,
            0x7f030124,
            0x7f03013a,
            0x7f030167,
            0x7f03019b,
            0x7f03019c,
            0x7f03019d,
            0x7f0301a1,
            0x7f0301a6,
            0x7f0301b9,
            0x7f0301ba,
            0x7f0301bd,
            0x7f0301bf,
            0x7f0301c0,
            0x7f030260,
            0x7f030272,
            0x7f030304,
            0x7f030305,
            0x7f030306,
            0x7f030307,
            0x7f03030a,
            0x7f03030b,
            0x7f03030c,
            0x7f03030d,
            0x7f03030e,
            0x7f03030f,
            0x7f030310,
            0x7f030311,
            0x7f030312,
            0x7f0303cf,
            0x7f0303d0,
            0x7f0303d1,
            0x7f0303fa,
            0x7f0303fc,
            0x7f03040f,
            0x7f030411,
            0x7f030412,
            0x7f030413,
            0x7f03043f,
            0x7f030442,
            0x7f030443,
            0x7f030444,
            0x7f030471,
            0x7f030472,
            0x7f0304ac,
            0x7f0304e7,
            0x7f0304e9,
            0x7f0304ea,
            0x7f0304eb,
            0x7f0304ed,
            0x7f0304ee,
            0x7f0304ef,
            0x7f0304f0,
            0x7f0304fb,
            0x7f0304fc,
            0x7f03053f,
            0x7f030540,
            0x7f030542,
            0x7f030543,
            0x7f03056d,
            0x7f03057c,
            0x7f03057d,
            0x7f03057e,
            0x7f03057f,
            0x7f030580,
            0x7f030581,
            0x7f030582,
            0x7f030583,
            0x7f030584,
            0x7f030585,
    };
    /**
     * Twenty-seven entries, including the run 0x7f03005b to 0x7f03006b in which only 0x7f030060 is
     * absent.
     */
    public static final int[] styleableLowerW = new int[]{
            0x7f030044,
            0x7f030050,
            0x7f03005b,
            0x7f03005c,
            0x7f03005d,
            0x7f03005e,
            0x7f03005f,
            0x7f030061,
            0x7f030062,
            0x7f030063,
            0x7f030064,
            0x7f030065,
            0x7f030066,
            0x7f030067,
            0x7f030068,
            0x7f030069,
            0x7f03006a,
            0x7f03006b,
            0x7f030262,
            0x7f030263,
            0x7f0302ae,
            0x7f030364,
            0x7f030368,
            0x7f0303b9,
            0x7f0303bb,
            0x7f03056a,
            0x7f03056b,
    };
    /**
     * Ten entries. 0x7f03054b at index 7 also appears in styleableLowerP5.
     */
    public static final int[] styleableY = new int[]{
            0x01010139,
            0x7f030257,
            0x7f030279,
            0x7f03027e,
            0x7f030374,
            0x7f030456,
            0x7f030458,
            0x7f03054b,
            0x7f03054e,
            0x7f030555,
    };
    /**
     * Seventeen entries, with seven consecutive values 0x7f0301f6 to 0x7f0301fc at indexes 3 to 9.
     * 0x7f030059 at index 1 is also used by styleableLowerB0, styleableV1, styleableF2 and several
     * later arrays.
     */
    public static final int[] styleableZ = new int[]{
            0x7f03002e,
            0x7f030059,
            0x7f0301c2,
            0x7f0301f6,
            0x7f0301f7,
            0x7f0301f8,
            0x7f0301f9,
            0x7f0301fa,
            0x7f0301fb,
            0x7f0301fc,
            0x7f03025b,
            0x7f03036e,
            0x7f0303b1,
            0x7f0303c7,
            0x7f0303c9,
            0x7f0303ca,
            0x7f03041d,
    };
    /**
     * Five entries ending with the pair 0x7f030448, 0x7f030450, which is the whole of
     * styleableLowerB4.
     */
    public static final int[] styleableLowerA0 = new int[]{
            0x01010140,
            0x7f03014e,
            0x7f03028c,
            0x7f030448,
            0x7f030450,
    };
    /**
     * Twenty-four entries. The first five match the first five of styleableLowerJ5, and the arrays
     * part at index 5: 0x7f030073 here, 0x7f030169 there.
     */
    public static final int[] styleableLowerB0 = new int[]{
            0x0101011f,
            0x01010120,
            0x01010440,
            0x7f030059,
            0x7f030072,
            0x7f030073,
            0x7f030074,
            0x7f030075,
            0x7f030076,
            0x7f030078,
            0x7f030079,
            0x7f03007a,
            0x7f03007b,
            0x7f030240,
            0x7f03032e,
            0x7f03032f,
            0x7f030330,
            0x7f0303c7,
            0x7f0303c9,
            0x7f0303ca,
            0x7f0303ce,
            0x7f030448,
            0x7f030450,
            0x7f030454,
    };
    public static final int[] styleableLowerZ0 = new int[]{
            0x7f030033,
    };
    public static final int[] styleableA0 = new int[]{
            0x7f03040e,
            0x7f030453,
    };
    /**
     * Thirteen entries. Its last five also appear in styleableLowerI5, which holds 0x7f030160 and
     * 0x7f030163 between them as well.
     */
    public static final int[] styleableB0 = new int[]{
            0x0101013f,
            0x01010140,
            0x7f0300a7,
            0x7f0300a8,
            0x7f0300a9,
            0x7f0300ab,
            0x7f0300ac,
            0x7f0300ad,
            0x7f03015e,
            0x7f03015f,
            0x7f030161,
            0x7f030162,
            0x7f030164,
    };
    /**
     * Eleven consecutive values from 0x7f0300af to 0x7f0300b9 with none missing, so entry i equals
     * 0x7f0300af + i. For example, index 10 holds 0x7f0300af + 10 = 0x7f0300b9.
     */
    public static final int[] styleableD0 = new int[]{
            0x7f0300af,
            0x7f0300b0,
            0x7f0300b1,
            0x7f0300b2,
            0x7f0300b3,
            0x7f0300b4,
            0x7f0300b5,
            0x7f0300b6,
            0x7f0300b7,
            0x7f0300b8,
            0x7f0300b9,
    };
    public static final int[] styleableF0 = new int[]{
            0x01010108,
            0x7f0300bc,
            0x7f0300bd,
            0x7f0300be,
    };
    /**
     * Forty-two entries. 0x7f0301d5 at index 32 is also at index 5 of styleableV1, another case
     * where a shared value has a different position in each array.
     */
    public static final int[] styleableG0 = new int[]{
            0x01010034,
            0x01010095,
            0x01010098,
            0x010100ab,
            0x0101011f,
            0x0101014f,
            0x010101e5,
            0x7f0300c2,
            0x7f0300c3,
            0x7f0300c7,
            0x7f0300c8,
            0x7f0300cb,
            0x7f0300cc,
            0x7f0300cd,
            0x7f0300cf,
            0x7f0300d0,
            0x7f0300d1,
            0x7f0300d2,
            0x7f0300d3,
            0x7f0300d4,
            0x7f0300d5,
            0x7f0300da,
            0x7f0300db,
            0x7f0300dc,
            0x7f0300de,
            0x7f0300ee,
            0x7f0300ef,
            0x7f0300f0,
            0x7f0300f1,
            0x7f0300f2,
            0x7f0300f3,
            0x7f0300f4,
            0x7f0301d5,
            0x7f030258,
            0x7f030266,
            0x7f03026a,
            0x7f030422,
            0x7f030448,
            0x7f030450,
            0x7f03045b,
            0x7f0304fd,
            0x7f03050c,
    };
    /**
     * Seven entries. 0x7f030445 and 0x7f030469 also occur in the four-entry styleableLowerA3.
     */
    public static final int[] styleableLowerV1 = new int[]{
            0x7f0300c1,
            0x7f0300d6,
            0x7f0300d7,
            0x7f0300d8,
            0x7f030445,
            0x7f030468,
            0x7f030469,
    };
    public static final int[] styleableLowerW1 = new int[]{
            0x7f03027a,
            0x7f03027c,
            0x7f03027d,
    };
    public static final int[] styleableLowerX1 = new int[]{
            0x7f0300ea,
            0x7f0300ed,
    };
    /**
     * Three entries. The middle one, 0x7f03034e, is also the only entry of styleableM4.
     */
    public static final int[] styleableA1 = new int[]{
            0x7f0300eb,
            0x7f03034e,
            0x7f030446,
    };
    /**
     * Twenty-four entries, including eight consecutive values 0x7f0301e5 to 0x7f0301ec at indexes
     * 4 to 11.
     */
    public static final int[] styleableE1 = new int[]{
            0x7f0300f9,
            0x7f0300fa,
            0x7f0300fb,
            0x7f030165,
            0x7f0301e5,
            0x7f0301e6,
            0x7f0301e7,
            0x7f0301e8,
            0x7f0301e9,
            0x7f0301ea,
            0x7f0301eb,
            0x7f0301ec,
            0x7f0301f5,
            0x7f03023b,
            0x7f030367,
            0x7f030439,
            0x7f03043b,
            0x7f030498,
            0x7f03052e,
            0x7f030530,
            0x7f030531,
            0x7f030538,
            0x7f03053b,
            0x7f03053e,
    };
    public static final int[] styleableF1 = new int[]{
            0x7f0302bb,
            0x7f0302bc,
    };
    /**
     * Five entries. 0x010101a5 at index 0 also starts styleableLowerI2 and is at index 2 of
     * styleableD4.
     */
    public static final int[] styleableG1 = new int[]{
            0x010101a5,
            0x0101031f,
            0x01010647,
            0x7f030034,
            0x7f0302a9,
    };
    /**
     * Four entries. The first two, 0x01010107 and 0x7f03009b, also open styleableL3, and
     * 0x7f0300a5 is shared with styleableL3 and styleableY3.
     */
    public static final int[] styleableH1 = new int[]{
            0x01010107,
            0x7f03009b,
            0x7f0300a5,
            0x7f0300a6,
    };
    /**
     * 124 entries, close to but not the same as styleableL1 (123) and styleableJ1 (115). A shared
     * value does not share a position: 0x7f03021b is index 36 here, 40 in styleableL1 and 37 in
     * styleableJ1. An index worked out for one of these arrays must not be used with another.
     */
    public static final int[] styleableI1 = new int[]{
            0x010100c4,
            0x010100d0,
            0x010100dc,
            0x010100f4,
            0x010100f5,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x0101031f,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103b5,
            0x010103b6,
            0x010103fa,
            0x01010440,
            0x7f030038,
            0x7f03003b,
            0x7f03006d,
            0x7f03006e,
            0x7f03006f,
            0x7f0300bb,
            0x7f030153,
            0x7f030154,
            0x7f0301ab,
            0x7f03021b,
            0x7f03021c,
            0x7f03021d,
            0x7f03021e,
            0x7f03021f,
            0x7f030220,
            0x7f030221,
            0x7f030222,
            0x7f030223,
            0x7f030224,
            0x7f030225,
            0x7f030226,
            0x7f030227,
            0x7f030229,
            0x7f03022a,
            0x7f03022b,
            0x7f03022c,
            0x7f03022d,
            0x7f03024e,
            0x7f0302bd,
            0x7f0302be,
            0x7f0302bf,
            0x7f0302c0,
            0x7f0302c1,
            0x7f0302c2,
            0x7f0302c3,
            0x7f0302c4,
            0x7f0302c5,
            0x7f0302c6,
            0x7f0302c7,
            0x7f0302c8,
            0x7f0302c9,
            0x7f0302ca,
            0x7f0302cb,
            0x7f0302cc,
            0x7f0302cd,
            0x7f0302ce,
            0x7f0302cf,
            0x7f0302d0,
            0x7f0302d1,
            0x7f0302d2,
            0x7f0302d3,
            0x7f0302d4,
            0x7f0302d5,
            0x7f0302d6,
            0x7f0302d7,
            0x7f0302d8,
            0x7f0302d9,
            0x7f0302da,
            0x7f0302db,
            0x7f0302dc,
            0x7f0302dd,
            0x7f0302de,
            0x7f0302df,
            0x7f0302e0,
            0x7f0302e1,
            0x7f0302e2,
            0x7f0302e3,
            0x7f0302e4,
            0x7f0302e5,
            0x7f0302e6,
            0x7f0302e7,
            0x7f0302e8,
            0x7f0302e9,
            0x7f0302ea,
            0x7f0302ec,
            0x7f0302ed,
            0x7f0302ee,
            0x7f0302ef,
            0x7f0302f0,
            0x7f0302f1,
            0x7f0302f2,
            0x7f0302f3,
            0x7f0302f4,
            0x7f0302f7,
            0x7f0302fc,
            0x7f0303a7,
            0x7f0303a8,
            0x7f0303d8,
            0x7f0303eb,
            0x7f0303f3,
            0x7f030409,
            0x7f03040a,
            0x7f03040b,
            0x7f030558,
            0x7f03055a,
            0x7f03055c,
            0x7f030572,
    };
    /**
     * 115 entries that start with 0x010100c4 like styleableI1 and styleableL1. It differs from
     * both at index 1, holding 0x010100d5 where they hold 0x010100d0.
     */
    public static final int[] styleableJ1 = new int[]{
            0x010100c4,
            0x010100d5,
            0x010100d6,
            0x010100d7,
            0x010100d8,
            0x010100d9,
            0x010100dc,
            0x010100f4,
            0x010100f5,
            0x010100f6,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x010103b3,
            0x010103b4,
            0x010103b5,
            0x010103b6,
            0x01010440,
            0x0101053b,
            0x0101053c,
            0x7f03006d,
            0x7f03006e,
            0x7f03006f,
            0x7f0300bb,
            0x7f0300e2,
            0x7f0300e3,
            0x7f0300e4,
            0x7f0300e5,
            0x7f0300e6,
            0x7f030150,
            0x7f030153,
            0x7f030154,
            0x7f03021b,
            0x7f03021c,
            0x7f03021d,
            0x7f03021e,
            0x7f03021f,
            0x7f030220,
            0x7f030221,
            0x7f030222,
            0x7f030223,
            0x7f030224,
            0x7f030225,
            0x7f030226,
            0x7f030227,
            0x7f030229,
            0x7f03022a,
            0x7f03022b,
            0x7f03022c,
            0x7f03022d,
            0x7f03024e,
            0x7f0302b5,
            0x7f0302bd,
            0x7f0302be,
            0x7f0302bf,
            0x7f0302c0,
            0x7f0302c1,
            0x7f0302c2,
            0x7f0302c3,
            0x7f0302c4,
            0x7f0302c5,
            0x7f0302c6,
            0x7f0302c7,
            0x7f0302c8,
            0x7f0302c9,
            0x7f0302ca,
            0x7f0302cb,
            0x7f0302cc,
            0x7f0302cd,
            0x7f0302ce,
            0x7f0302cf,
            0x7f0302d0,
            0x7f0302d1,
            0x7f0302d2,
            0x7f0302d3,
            0x7f0302d4,
            0x7f0302d5,
            0x7f0302d6,
            0x7f0302d7,
            0x7f0302d8,
            0x7f0302d9,
            0x7f0302da,
            0x7f0302db,
            0x7f0302dc,
            0x7f0302dd,
            0x7f0302de,
            0x7f0302df,
            0x7f0302e0,
            0x7f0302e1,
            0x7f0302e2,
            0x7f0302e3,
            0x7f0302e4,
            0x7f0302e5,
            0x7f0302e6,
            0x7f0302e7,
            0x7f0302e8,
            0x7f0302e9,
            0x7f0302ea,
            0x7f0302ec,
            0x7f0302ed,
            0x7f0302ee,
            0x7f0302ef,
            0x7f0302f0,
            0x7f0302f1,
            0x7f0302f2,
            0x7f0302f3,
            0x7f0302f4,
            0x7f0302f7,
            0x7f0302f8,
            0x7f0302fc,
    };
    public static final int[] styleableK1 = new int[]{
            0x7f030156,
            0x7f0303f2,
    };
    /**
     * 123 entries. Compared with styleableI1, it has 0x010101b5 and 0x010101b6 at indexes 13 and
     * 14, so 0x0101031f, which is index 13 in styleableI1, is index 15 here.
     */
    public static final int[] styleableL1 = new int[]{
            0x010100c4,
            0x010100d0,
            0x010100dc,
            0x010100f4,
            0x010100f5,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x010101b5,
            0x010101b6,
            0x0101031f,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103b5,
            0x010103b6,
            0x010103fa,
            0x01010440,
            0x7f030038,
            0x7f03003b,
            0x7f03006d,
            0x7f03006e,
            0x7f03006f,
            0x7f0300bb,
            0x7f03014f,
            0x7f030153,
            0x7f030154,
            0x7f030199,
            0x7f0301ab,
            0x7f03021b,
            0x7f03021c,
            0x7f03021d,
            0x7f03021e,
            0x7f03021f,
            0x7f030220,
            0x7f030221,
            0x7f030222,
            0x7f030223,
            0x7f030224,
            0x7f030225,
            0x7f030226,
            0x7f030227,
            0x7f030229,
            0x7f03022a,
            0x7f03022b,
            0x7f03022c,
            0x7f03022d,
            0x7f03024e,
            0x7f0302bd,
            0x7f0302be,
            0x7f0302bf,
            0x7f0302c0,
            0x7f0302c1,
            0x7f0302c2,
            0x7f0302c3,
            0x7f0302c4,
            0x7f0302c5,
            0x7f0302c6,
            0x7f0302c7,
            0x7f0302c8,
            0x7f0302c9,
            0x7f0302ca,
            0x7f0302cb,
            0x7f0302cc,
            0x7f0302cd,
            0x7f0302ce,
            0x7f0302d0,
            0x7f0302d1,
            0x7f0302d2,
            0x7f0302d3,
            0x7f0302d4,
            0x7f0302d5,
            0x7f0302d6,
            0x7f0302d7,
            0x7f0302d8,
            0x7f0302d9,
            0x7f0302da,
            0x7f0302db,
            0x7f0302dc,
            0x7f0302dd,
            0x7f0302de,
            0x7f0302df,
            0x7f0302e0,
            0x7f0302e1,
            0x7f0302e2,
            0x7f0302e3,
            0x7f0302e4,
            0x7f0302e5,
            0x7f0302e7,
            0x7f0302e8,
            0x7f0302e9,
            0x7f0302ea,
            0x7f0302ec,
            0x7f0302ed,
            0x7f0302ee,
            0x7f0302ef,
            0x7f0302f0,
            0x7f0302f1,
            0x7f0302f2,
            0x7f0302f3,
            0x7f0302f4,
            0x7f0302f7,
            0x7f0302fc,
            0x7f0303a7,
            0x7f0303a8,
            0x7f0303d8,
            0x7f0303eb,
            0x7f0303f3,
            0x7f03040b,
            0x7f03048c,
            0x7f03055a,
            0x7f03055c,
    };
    public static final int[] styleableM1 = new int[]{
            0x7f0302a8,
            0x7f030496,
    };
    /**
     * Seven entries. Index 0 repeats the only value of styleableLowerB, and six values from
     * 0x7f0302b8 upward follow.
     */
    public static final int[] styleableN1 = new int[]{
            0x010100b3,
            0x7f0302b8,
            0x7f0302b9,
            0x7f0302ba,
            0x7f0302eb,
            0x7f0302f5,
            0x7f0302f6,
    };
    /**
     * Eleven entries. Values 0x7f030181 to 0x7f03018a appear with 0x7f030187 left out; that value
     * is found at index 9 of styleableLowerA.
     */
    public static final int[] styleableO1 = new int[]{
            0x7f030043,
            0x7f030181,
            0x7f030182,
            0x7f030183,
            0x7f030184,
            0x7f030185,
            0x7f030186,
            0x7f030188,
            0x7f030189,
            0x7f03018a,
            0x7f030370,
    };
    public static final int[] styleableP1 = new int[]{
            0x7f030041,
            0x7f030042,
            0x7f03006c,
            0x7f030101,
            0x7f0301b0,
            0x7f03023f,
            0x7f030470,
            0x7f030512,
    };
    /**
     * Single entry 0x7f0301c2, which also appears in styleableLowerA, styleableLowerK, styleableZ,
     * styleableR1, styleableV1 and others. Reaching it through one of those arrays needs that
     * array's own index: 12 in styleableLowerA, 3 in styleableLowerK.
     */
    public static final int[] styleableQ1 = new int[]{
            0x7f0301c2,
    };
    public static final int[] styleableR1 = new int[]{
            0x7f0300f8,
            0x7f0301c2,
            0x7f0301ed,
            0x7f0301ee,
            0x7f030258,
            0x7f03045b,
            0x7f030460,
    };
    /**
     * Two entries. The first, 0x7f030070, is also the only entry of styleableW1.
     */
    public static final int[] styleableS1 = new int[]{
            0x7f030070,
            0x7f030071,
    };
    /**
     * Seventeen entries starting with 0x0101000e, which also leads styleableLowerA3,
     * styleableLowerP5, styleableLowerU4 and styleableLowerG7.
     */
    public static final int[] styleableV1 = new int[]{
            0x0101000e,
            0x7f030059,
            0x7f03005a,
            0x7f030082,
            0x7f0301c2,
            0x7f0301d5,
            0x7f0301fd,
            0x7f0301fe,
            0x7f030258,
            0x7f030264,
            0x7f030366,
            0x7f030402,
            0x7f030422,
            0x7f030448,
            0x7f030450,
            0x7f03045b,
            0x7f030565,
    };
    public static final int[] styleableW1 = new int[]{
            0x7f030070,
    };
    public static final int[] styleableY1 = new int[]{
            0x7f03029d,
            0x7f030302,
    };
    /**
     * Eight consecutive values from 0x7f030230 to 0x7f030237, so entry i is 0x7f030230 + i; index
     * 7 gives 0x7f030237.
     */
    public static final int[] styleableZ1 = new int[]{
            0x7f030230,
            0x7f030231,
            0x7f030232,
            0x7f030233,
            0x7f030234,
            0x7f030235,
            0x7f030236,
            0x7f030237,
    };
    /**
     * Ten entries. 0x7f030239 at index 7 also appears in styleableLowerU and styleableQ6.
     */
    public static final int[] styleableLowerA2 = new int[]{
            0x01010532,
            0x01010533,
            0x0101053f,
            0x0101056f,
            0x01010570,
            0x7f03022e,
            0x7f030238,
            0x7f030239,
            0x7f03023a,
            0x7f030562,
    };
    public static final int[] styleableLowerB2 = new int[]{
            0x01010109,
            0x01010200,
            0x7f03023d,
    };
    /**
     * Three entries. styleableLowerG2 holds the same first and last values without the middle
     * 0x010100d0, so 0x010100d1 is index 2 here but index 1 there.
     */
    public static final int[] styleableLowerF2 = new int[]{
            0x01010003,
            0x010100d0,
            0x010100d1,
    };
    public static final int[] styleableLowerG2 = new int[]{
            0x01010003,
            0x010100d1,
    };
    /**
     * Twelve entries ending with the four consecutive values 0x01010510 to 0x01010513. The next
     * value, 0x01010514, is in styleableLowerI2 instead.
     */
    public static final int[] styleableLowerH2 = new int[]{
            0x0101019d,
            0x0101019e,
            0x010101a1,
            0x010101a2,
            0x010101a3,
            0x010101a4,
            0x01010201,
            0x0101020b,
            0x01010510,
            0x01010511,
            0x01010512,
            0x01010513,
    };
    public static final int[] styleableLowerI2 = new int[]{
            0x010101a5,
            0x01010514,
    };
    /**
     * Fourteen entries, including the run 0x7f030273 to 0x7f030276 at indexes 5 to 8.
     */
    public static final int[] styleableLowerJ2 = new int[]{
            0x7f030036,
            0x7f03007c,
            0x7f030095,
            0x7f030166,
            0x7f03017c,
            0x7f030273,
            0x7f030274,
            0x7f030275,
            0x7f030276,
            0x7f0303c4,
            0x7f030424,
            0x7f03042a,
            0x7f030436,
            0x7f030574,
    };
    /**
     * Eight entries. The first six also appear in the same order, one after another, inside
     * styleableLowerB0.
     */
    public static final int[] styleableLowerK2 = new int[]{
            0x7f03032e,
            0x7f03032f,
            0x7f030330,
            0x7f0303c7,
            0x7f0303c9,
            0x7f0303ca,
            0x7f0303cc,
            0x7f0303ce,
    };
    /**
     * Nineteen entries. styleableLowerM2 and styleableLowerO2 begin with this same sequence minus
     * 0x01010320, 0x01010321 and, further on, 0x7f030558.
     */
    public static final int[] styleableLowerL2 = new int[]{
            0x0101031f,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f030180,
            0x7f03023e,
            0x7f0303a7,
            0x7f0303a9,
            0x7f030558,
            0x7f03055a,
            0x7f03055c,
    };
    /**
     * Twenty-one entries that match styleableLowerO2 in the first 16. The tails are offset by one:
     * 0x7f030576 to 0x7f03057a here, 0x7f030575 to 0x7f030579 there, so 0x7f030576 is index 16
     * here and index 17 in styleableLowerO2.
     */
    public static final int[] styleableLowerM2 = new int[]{
            0x0101031f,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f030180,
            0x7f03023e,
            0x7f0303a7,
            0x7f0303a9,
            0x7f03055a,
            0x7f03055c,
            0x7f030576,
            0x7f030577,
            0x7f030578,
            0x7f030579,
            0x7f03057a,
    };
    /**
     * Twelve entries, including 0x7f0303da to 0x7f0303dd at indexes 6 to 9.
     */
    public static final int[] styleableLowerN2 = new int[]{
            0x7f030180,
            0x7f0301ab,
            0x7f03023e,
            0x7f0302a6,
            0x7f0303a9,
            0x7f0303d8,
            0x7f0303da,
            0x7f0303db,
            0x7f0303dc,
            0x7f0303dd,
            0x7f03046a,
            0x7f03055a,
    };
    public static final int[] styleableLowerO2 = new int[]{
            0x0101031f,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f030180,
            0x7f03023e,
            0x7f0303a7,
            0x7f0303a9,
            0x7f03055a,
            0x7f03055c,
            0x7f030575,
            0x7f030576,
            0x7f030577,
            0x7f030578,
            0x7f030579,
    };
    /**
     * Thirteen entries, among them three short runs: 0x7f0303a9 to 0x7f0303ab, 0x7f03055e to
     * 0x7f030560 and 0x7f03056f to 0x7f030571.
     */
    public static final int[] styleableLowerP2 = new int[]{
            0x7f03023e,
            0x7f0303a9,
            0x7f0303aa,
            0x7f0303ab,
            0x7f0303bc,
            0x7f0303be,
            0x7f0303bf,
            0x7f03055e,
            0x7f03055f,
            0x7f030560,
            0x7f03056f,
            0x7f030570,
            0x7f030571,
    };
    /**
     * Seventy-six entries. From 0x7f0302bd it follows much the same run as styleableI1, but
     * 0x7f0302df is absent here, so 0x7f0302de is followed directly by 0x7f0302e0.
     */
    public static final int[] styleableLowerQ2 = new int[]{
            0x010100c4,
            0x010100f4,
            0x010100f5,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x010103b5,
            0x010103b6,
            0x7f03006d,
            0x7f03006e,
            0x7f03006f,
            0x7f0300bb,
            0x7f030153,
            0x7f030154,
            0x7f03024e,
            0x7f0302bd,
            0x7f0302be,
            0x7f0302bf,
            0x7f0302c0,
            0x7f0302c1,
            0x7f0302c2,
            0x7f0302c3,
            0x7f0302c4,
            0x7f0302c5,
            0x7f0302c6,
            0x7f0302c7,
            0x7f0302c8,
            0x7f0302c9,
            0x7f0302ca,
            0x7f0302cb,
            0x7f0302cc,
            0x7f0302cd,
            0x7f0302ce,
            0x7f0302cf,
            0x7f0302d0,
            0x7f0302d1,
            0x7f0302d2,
            0x7f0302d3,
            0x7f0302d4,
            0x7f0302d5,
            0x7f0302d6,
            0x7f0302d7,
            0x7f0302d8,
            0x7f0302d9,
            0x7f0302da,
            0x7f0302db,
            0x7f0302dc,
            0x7f0302dd,
            0x7f0302de,
            0x7f0302e0,
            0x7f0302e1,
            0x7f0302e2,
            0x7f0302e3,
            0x7f0302e4,
            0x7f0302e5,
            0x7f0302e6,
            0x7f0302e7,
            0x7f0302e8,
            0x7f0302e9,
            0x7f0302ea,
            0x7f0302ec,
            0x7f0302ed,
            0x7f0302ee,
            0x7f0302ef,
            0x7f0302f0,
            0x7f0302f1,
            0x7f0302f2,
            0x7f0302f3,
            0x7f0302f4,
            0x7f0302f7,
            0x7f0302fc,
            0x7f030365,
            0x7f03036a,
            0x7f030373,
            0x7f030377,
    };
    public static final int[] styleableLowerR2 = new int[]{
            0x010100af,
            0x010100c4,
            0x01010126,
            0x01010127,
            0x01010128,
            0x7f03019f,
            0x7f0301a4,
            0x7f03036c,
            0x7f030459,
    };
    public static final int[] styleableLowerS2 = new int[]{
            0x010100b3,
            0x010100f4,
            0x010100f5,
            0x01010181,
    };
    /**
     * Three entries. 0x7f030554 is also the last entry of styleableLowerP5.
     */
    public static final int[] styleableLowerT2 = new int[]{
            0x7f030277,
            0x7f03027b,
            0x7f030554,
    };
    public static final int[] styleableLowerU2 = new int[]{
            0x010102ac,
            0x010102ad,
    };
    public static final int[] styleableLowerV2 = new int[]{
            0x7f030052,
            0x7f030053,
            0x7f030054,
            0x7f030055,
            0x7f030059,
    };
    /**
     * Six consecutive values 0x7f030332 to 0x7f030337, so index i holds 0x7f030332 + i.
     */
    public static final int[] styleableLowerW2 = new int[]{
            0x7f030332,
            0x7f030333,
            0x7f030334,
            0x7f030335,
            0x7f030336,
            0x7f030337,
    };
    /**
     * Seven entries. The last four run from 0x7f030463 to 0x7f030466 without a gap.
     */
    public static final int[] styleableLowerX2 = new int[]{
            0x01010220,
            0x0101048c,
            0x7f0301b8,
            0x7f030463,
            0x7f030464,
            0x7f030465,
            0x7f030466,
    };
    /**
     * Twenty-two entries. 0x010101b7 to 0x010101ba at indexes 1 to 4 are also the first four
     * entries of styleableLowerP3.
     */
    public static final int[] styleableF2 = new int[]{
            0x010100d4,
            0x010101b7,
            0x010101b8,
            0x010101b9,
            0x010101ba,
            0x010101e5,
            0x7f030059,
            0x7f03005a,
            0x7f03016f,
            0x7f0301c2,
            0x7f030265,
            0x7f030267,
            0x7f030268,
            0x7f030269,
            0x7f03026b,
            0x7f03026c,
            0x7f030422,
            0x7f030448,
            0x7f030450,
            0x7f030499,
            0x7f03049a,
            0x7f03053d,
    };
    public static final int[] styleableLowerA3 = new int[]{
            0x0101000e,
            0x7f0300c0,
            0x7f030445,
            0x7f030469,
    };
    /**
     * Eleven entries ending with the three consecutive values 0x7f030586 to 0x7f030588.
     */
    public static final int[] styleableLowerF3 = new int[]{
            0x0101020d,
            0x7f030059,
            0x7f03018d,
            0x7f03018e,
            0x7f03018f,
            0x7f030190,
            0x7f0303b7,
            0x7f030410,
            0x7f030586,
            0x7f030587,
            0x7f030588,
    };
    public static final int[] styleableLowerP3 = new int[]{
            0x010101b7,
            0x010101b8,
            0x010101b9,
            0x010101ba,
            0x7f03028a,
            0x7f030296,
            0x7f030297,
            0x7f03029e,
            0x7f03029f,
            0x7f0302a4,
    };
    /**
     * Thirteen entries. 0x7f0300c2 and 0x7f0300c7 appear here and in styleableG0, but 0x7f0300c4
     * to 0x7f0300c6, which lie between them, appear only here.
     */
    public static final int[] styleableA3 = new int[]{
            0x010101e5,
            0x7f0300aa,
            0x7f0300c2,
            0x7f0300c4,
            0x7f0300c5,
            0x7f0300c6,
            0x7f0300c7,
            0x7f030422,
            0x7f030448,
            0x7f030450,
            0x7f030490,
            0x7f030499,
            0x7f03049a,
    };
    public static final int[] styleableL3 = new int[]{
            0x01010107,
            0x7f03009b,
            0x7f03009d,
            0x7f03009f,
            0x7f0300a0,
            0x7f0300a5,
            0x7f0300ba,
            0x7f0300c9,
            0x7f0301d7,
            0x7f0301de,
            0x7f030567,
    };
    public static final int[] styleableW3 = new int[]{
            0x7f030491,
            0x7f030492,
    };
    public static final int[] styleableX3 = new int[]{
            0x7f0301a0,
            0x7f0301a2,
            0x7f0301a3,
            0x7f0301a5,
            0x7f0302b2,
    };
    /**
     * Two entries. The second, 0x7f030567, is the only entry of styleableLowerL6 and the last
     * entry of styleableL3.
     */
    public static final int[] styleableY3 = new int[]{
            0x7f0300a5,
            0x7f030567,
    };
    /**
     * Two entries: 0x7f030448 followed by 0x7f030450. The pair appears in that order in
     * styleableLowerA0, styleableG0, styleableF2, styleableA3 and others, while styleableD4 holds
     * 0x7f030448 without 0x7f030450.
     */
    public static final int[] styleableLowerB4 = new int[]{
            0x7f030448,
            0x7f030450,
    };
    /**
     * Seven entries in two runs: 0x7f030516 to 0x7f030519, then 0x7f03054f to 0x7f030551.
     */
    public static final int[] styleableLowerE4 = new int[]{
            0x7f030516,
            0x7f030517,
            0x7f030518,
            0x7f030519,
            0x7f03054f,
            0x7f030550,
            0x7f030551,
    };
    /**
     * Three entries that differ from styleableLowerJ4 only at index 0, holding 0x010104b6 where it
     * holds 0x01010034. Indexes 1 and 2 hold the same values in both.
     */
    public static final int[] styleableLowerF4 = new int[]{
            0x010104b6,
            0x0101057f,
            0x7f030301,
    };
    public static final int[] styleableLowerJ4 = new int[]{
            0x01010034,
            0x0101057f,
            0x7f030301,
    };
    public static final int[] styleableLowerN4 = new int[]{
            0x7f030059,
            0x7f0300ec,
            0x7f0302a7,
    };
    public static final int[] styleableLowerO4 = new int[]{
            0x7f030314,
            0x7f030316,
            0x7f0303b1,
            0x7f0304a2,
            0x7f03052f,
    };
    /**
     * Six entries. Every value except 0x010101e0 also appears in the 23-entry styleableLowerV4.
     */
    public static final int[] styleableLowerU4 = new int[]{
            0x0101000e,
            0x010100d0,
            0x01010194,
            0x010101de,
            0x010101df,
            0x010101e0,
    };
    public static final int[] styleableLowerV4 = new int[]{
            0x01010002,
            0x0101000e,
            0x010100d0,
            0x01010106,
            0x01010194,
            0x010101de,
            0x010101df,
            0x010101e1,
            0x010101e2,
            0x010101e3,
            0x010101e4,
            0x010101e5,
            0x0101026f,
            0x7f030010,
            0x7f030024,
            0x7f030026,
            0x7f030035,
            0x7f030157,
            0x7f03026b,
            0x7f03026c,
            0x7f0303ba,
            0x7f030457,
            0x7f030545,
    };
    /**
     * Nine entries. Indexes 1 to 6 hold the consecutive values 0x0101012c to 0x01010131.
     */
    public static final int[] styleableLowerW4 = new int[]{
            0x010100ae,
            0x0101012c,
            0x0101012d,
            0x0101012e,
            0x0101012f,
            0x01010130,
            0x01010131,
            0x7f030400,
            0x7f03049b,
    };
    /**
     * Six consecutive values 0x7f030378 to 0x7f03037d, so index i holds 0x7f030378 + i.
     */
    public static final int[] styleableLowerX4 = new int[]{
            0x7f030378,
            0x7f030379,
            0x7f03037a,
            0x7f03037b,
            0x7f03037c,
            0x7f03037d,
    };
    public static final int[] styleableLowerY4 = new int[]{
            0x7f030038,
            0x7f03003b,
            0x7f0301ab,
            0x7f0303a6,
            0x7f0303a8,
            0x7f0303d8,
            0x7f030409,
            0x7f03040a,
            0x7f03040b,
            0x7f03055a,
    };
    public static final int[] styleableLowerZ4 = new int[]{
            0x7f0303bd,
            0x7f0303c0,
    };
    public static final int[] styleableA4 = new int[]{
            0x7f03003e,
            0x7f03017d,
            0x7f0302b5,
            0x7f03037f,
            0x7f0303a7,
            0x7f03045c,
    };
    public static final int[] styleableB4 = new int[]{
            0x7f030191,
            0x7f0302b6,
    };
    /**
     * Three consecutive values 0x7f0304cd to 0x7f0304cf.
     */
    public static final int[] styleableC4 = new int[]{
            0x7f0304cd,
            0x7f0304ce,
            0x7f0304cf,
    };
    public static final int[] styleableD4 = new int[]{
            0x01010155,
            0x01010159,
            0x010101a5,
            0x7f03032d,
            0x7f030448,
    };
    /**
     * Sixteen entries. 0x7f0302a1 to 0x7f0302a4 at indexes 10 to 13 overlap styleableLowerP3,
     * whose last value is 0x7f0302a4.
     */
    public static final int[] styleableE4 = new int[]{
            0x7f030027,
            0x7f030059,
            0x7f0301c2,
            0x7f030288,
            0x7f030289,
            0x7f03028e,
            0x7f03028f,
            0x7f030293,
            0x7f030294,
            0x7f030295,
            0x7f0302a1,
            0x7f0302a2,
            0x7f0302a3,
            0x7f0302a4,
            0x7f0302ad,
            0x7f03036d,
    };
    public static final int[] styleableF4 = new int[]{
            0x7f030251,
            0x7f030291,
            0x7f03036f,
            0x7f0303c7,
            0x7f0303cc,
            0x7f0303ce,
            0x7f030448,
            0x7f030450,
    };
    /**
     * Thirty-six entries. Index 0 repeats the only value of styleableLowerB, and the array ends
     * with 0x7f030546 after the run 0x7f03049c to 0x7f03049f.
     */
    public static final int[] styleableG4 = new int[]{
            0x010100b3,
            0x010100d4,
            0x010100dd,
            0x0101011f,
            0x7f030085,
            0x7f0301a2,
            0x7f0301a3,
            0x7f0301b6,
            0x7f0301c2,
            0x7f030251,
            0x7f030289,
            0x7f03028b,
            0x7f03028d,
            0x7f03028e,
            0x7f03028f,
            0x7f030290,
            0x7f030295,
            0x7f030296,
            0x7f030297,
            0x7f030298,
            0x7f030299,
            0x7f03029a,
            0x7f03029b,
            0x7f03029c,
            0x7f0302a0,
            0x7f0302a2,
            0x7f0302a4,
            0x7f0302a5,
            0x7f03036d,
            0x7f030448,
            0x7f030450,
            0x7f03049c,
            0x7f03049d,
            0x7f03049e,
            0x7f03049f,
            0x7f030546,
    };
    public static final int[] styleableH4 = new int[]{
            0x7f0300e9,
            0x7f0304cb,
    };
    /**
     * Nineteen entries, including 0x7f030478 to 0x7f03047c at indexes 11 to 15.
     */
    public static final int[] styleableI4 = new int[]{
            0x7f030045,
            0x7f0301a7,
            0x7f0301a9,
            0x7f0301aa,
            0x7f030300,
            0x7f030361,
            0x7f030369,
            0x7f0303ac,
            0x7f0303b5,
            0x7f0303c2,
            0x7f030423,
            0x7f030478,
            0x7f030479,
            0x7f03047a,
            0x7f03047b,
            0x7f03047c,
            0x7f030547,
            0x7f030548,
            0x7f030549,
    };
    public static final int[] styleableJ4 = new int[]{
            0x01010176,
            0x010102c9,
            0x7f0303c3,
    };
    public static final int[] styleableK4 = new int[]{
            0x7f03048d,
    };
    /**
     * Five entries. 0x7f030572 at index 4 is also the last entry of styleableI1.
     */
    public static final int[] styleableL4 = new int[]{
            0x010100dc,
            0x0101031f,
            0x7f0302df,
            0x7f0303a7,
            0x7f030572,
    };
    public static final int[] styleableM4 = new int[]{
            0x7f03034e,
    };
    public static final int[] styleableO4 = new int[]{
            0x7f030375,
            0x7f030569,
    };
    public static final int[] styleableP4 = new int[]{
            0x7f0303c6,
            0x7f0303cd,
    };
    /**
     * Twelve entries, with 0x7f030202 to 0x7f030206 at indexes 3 to 7.
     */
    public static final int[] styleableQ4 = new int[]{
            0x010100c4,
            0x010100eb,
            0x010100f1,
            0x7f030202,
            0x7f030203,
            0x7f030204,
            0x7f030205,
            0x7f030206,
            0x7f0302b7,
            0x7f030421,
            0x7f03046f,
            0x7f03047f,
    };
    public static final int[] styleableS4 = new int[]{
            0x7f030281,
    };
    public static final int[] styleableT4 = new int[]{
            0x7f030077,
    };
    public static final int[] styleableV4 = new int[]{
            0x01010034,
            0x0101014f,
            0x01010150,
            0x7f030059,
            0x7f030192,
            0x7f030195,
            0x7f0301c2,
            0x7f03023c,
            0x7f030259,
            0x7f0303b1,
            0x7f030499,
            0x7f03049a,
            0x7f03052d,
    };
    /**
     * Twenty-nine entries. 0x7f030259 at index 17 also appears in styleableV4.
     */
    public static final int[] styleableW4 = new int[]{
            0x01010034,
            0x010100da,
            0x0101011f,
            0x0101014f,
            0x01010150,
            0x01010220,
            0x01010264,
            0x7f030039,
            0x7f03003a,
            0x7f030047,
            0x7f03004e,
            0x7f030059,
            0x7f0300ee,
            0x7f03014d,
            0x7f030194,
            0x7f030241,
            0x7f030251,
            0x7f030259,
            0x7f03026d,
            0x7f0302b4,
            0x7f03040c,
            0x7f03040d,
            0x7f03043c,
            0x7f03043d,
            0x7f03043e,
            0x7f0304a0,
            0x7f0304a9,
            0x7f030566,
            0x7f030573,
    };
    /**
     * Ten entries: 0x7f03016a to 0x7f03016e, then 0x7f030171 to 0x7f030175, with 0x7f03016f and
     * 0x7f030170 absent.
     */
    public static final int[] styleableX4 = new int[]{
            0x7f03016a,
            0x7f03016b,
            0x7f03016c,
            0x7f03016d,
            0x7f03016e,
            0x7f030171,
            0x7f030172,
            0x7f030173,
            0x7f030174,
            0x7f030175,
    };
    public static final int[] styleableLowerI5 = new int[]{
            0x7f03015e,
            0x7f03015f,
            0x7f030160,
            0x7f030161,
            0x7f030162,
            0x7f030163,
            0x7f030164,
            0x7f030448,
            0x7f030450,
            0x7f030499,
            0x7f03049a,
    };
    public static final int[] styleableLowerJ5 = new int[]{
            0x0101011f,
            0x01010120,
            0x01010440,
            0x7f030059,
            0x7f030072,
            0x7f030169,
            0x7f030448,
            0x7f030450,
    };
    /**
     * Thirty entries ending with the three consecutive values 0x7f030552 to 0x7f030554.
     */
    public static final int[] styleableLowerP5 = new int[]{
            0x0101000e,
            0x01010024,
            0x01010146,
            0x010102de,
            0x010102df,
            0x7f03024f,
            0x7f030250,
            0x7f0302aa,
            0x7f0302ab,
            0x7f030376,
            0x7f030513,
            0x7f030514,
            0x7f030515,
            0x7f03051a,
            0x7f03051b,
            0x7f03051c,
            0x7f030520,
            0x7f030521,
            0x7f030522,
            0x7f030523,
            0x7f030524,
            0x7f030528,
            0x7f030529,
            0x7f03052a,
            0x7f03054b,
            0x7f03054c,
            0x7f03054d,
            0x7f030552,
            0x7f030553,
            0x7f030554,
    };
    /**
     * Three consecutive values 0x7f03046c to 0x7f03046e.
     */
    public static final int[] styleableT5 = new int[]{
            0x7f03046c,
            0x7f03046d,
            0x7f03046e,
    };
    public static final int[] styleableU5 = new int[]{
            0x0101011f,
            0x7f030025,
            0x7f03003c,
            0x7f030056,
            0x7f030059,
            0x7f03005a,
            0x7f0301c2,
            0x7f030362,
            0x7f030448,
            0x7f030450,
    };
    /**
     * Five entries. The last, 0x7f0303fb, also appears in styleableLowerA and styleableF8.
     */
    public static final int[] styleableLowerF6 = new int[]{
            0x010100b2,
            0x01010176,
            0x0101017b,
            0x01010262,
            0x7f0303fb,
    };
    /**
     * Two entries. 0x7f030155 is also the first entry of styleableS8.
     */
    public static final int[] styleableLowerG6 = new int[]{
            0x010100d0,
            0x7f030155,
    };
    /**
     * The same six values as styleableLowerH, held in a separate array, so changes to either one
     * do not reach the other.
     */
    public static final int[] styleableLowerH6 = new int[]{
            0x0101011c,
            0x01010194,
            0x01010195,
            0x01010196,
            0x0101030c,
            0x0101030d,
    };
    public static final int[] styleableLowerI6 = new int[]{
            0x01010199,
    };
    public static final int[] styleableLowerJ6 = new int[]{
            0x7f030196,
    };
    /**
     * Fourteen entries. 0x7f03051d to 0x7f03051f at indexes 8 to 10 fall in the gap between
     * 0x7f03051c and 0x7f030520 of styleableLowerP5, which does not hold them.
     */
    public static final int[] styleableLowerK6 = new int[]{
            0x01010124,
            0x01010125,
            0x01010142,
            0x7f03045e,
            0x7f030477,
            0x7f0304aa,
            0x7f0304ab,
            0x7f0304ad,
            0x7f03051d,
            0x7f03051e,
            0x7f03051f,
            0x7f03054a,
            0x7f030556,
            0x7f030557,
    };
    public static final int[] styleableLowerL6 = new int[]{
            0x7f030567,
    };
    public static final int[] styleableLowerN6 = new int[]{
            0x01010002,
            0x010100f2,
            0x0101014f,
    };
    /**
     * Twenty-seven entries running from 0x7f0304ae to 0x7f0304ca with only 0x7f0304c4 and
     * 0x7f0304c7 left out: 29 values in that range, minus 2, gives 27.
     */
    public static final int[] styleableLowerO6 = new int[]{
            0x7f0304ae,
            0x7f0304af,
            0x7f0304b0,
            0x7f0304b1,
            0x7f0304b2,
            0x7f0304b3,
            0x7f0304b4,
            0x7f0304b5,
            0x7f0304b6,
            0x7f0304b7,
            0x7f0304b8,
            0x7f0304b9,
            0x7f0304ba,
            0x7f0304bb,
            0x7f0304bc,
            0x7f0304bd,
            0x7f0304be,
            0x7f0304bf,
            0x7f0304c0,
            0x7f0304c1,
            0x7f0304c2,
            0x7f0304c3,
            0x7f0304c5,
            0x7f0304c6,
            0x7f0304c8,
            0x7f0304c9,
            0x7f0304ca,
    };
    /**
     * Sixteen entries. Twelve values come first, then the four it shares with styleableLowerU at
     * indexes 12 to 15.
     */
    public static final int[] styleableQ6 = new int[]{
            0x01010095,
            0x01010096,
            0x01010097,
            0x01010098,
            0x0101009a,
            0x0101009b,
            0x01010161,
            0x01010162,
            0x01010163,
            0x01010164,
            0x010103ac,
            0x01010585,
            0x7f03022f,
            0x7f030239,
            0x7f0304d0,
            0x7f030507,
    };
    public static final int[] styleableLowerE7 = new int[]{
            0x7f030502,
    };
    /**
     * Seventy-four entries at indexes 0 to 73. The pair 0x7f030448, 0x7f030450 sits at indexes 62
     * and 63.
     */
    public static final int[] styleableLowerG7 = new int[]{
            0x0101000e,
            0x0101009a,
            0x0101011f,
            0x0101013f,
            0x01010150,
            0x01010157,
            0x0101015a,
            0x7f03008a,
            0x7f03008b,
            0x7f03008c,
            0x7f03008d,
            0x7f03008e,
            0x7f03008f,
            0x7f030090,
            0x7f030091,
            0x7f030092,
            0x7f030093,
            0x7f030094,
            0x7f030176,
            0x7f030177,
            0x7f030178,
            0x7f030179,
            0x7f03017a,
            0x7f03017b,
            0x7f03017e,
            0x7f03017f,
            0x7f0301ca,
            0x7f0301cc,
            0x7f0301cd,
            0x7f0301ce,
            0x7f0301cf,
            0x7f0301d0,
            0x7f0301d1,
            0x7f0301d2,
            0x7f0301d8,
            0x7f0301d9,
            0x7f0301da,
            0x7f0301db,
            0x7f0301dc,
            0x7f0301dd,
            0x7f0301df,
            0x7f0301e0,
            0x7f0301e4,
            0x7f030253,
            0x7f030254,
            0x7f030255,
            0x7f030256,
            0x7f03025c,
            0x7f03025d,
            0x7f03025e,
            0x7f03025f,
            0x7f0303d3,
            0x7f0303d4,
            0x7f0303d5,
            0x7f0303d6,
            0x7f0303d7,
            0x7f0303ef,
            0x7f0303f0,
            0x7f0303f1,
            0x7f0303fd,
            0x7f0303fe,
            0x7f0303ff,
            0x7f030448,
            0x7f030450,
            0x7f030483,
            0x7f030485,
            0x7f030486,
            0x7f030488,
            0x7f030489,
            0x7f03048a,
            0x7f03048b,
            0x7f0304a6,
            0x7f0304a7,
            0x7f0304a8,
    };
    public static final int[] styleableB8 = new int[]{
            0x01010034,
            0x7f0301d3,
            0x7f0301d4,
    };
    /**
     * Thirty entries. Indexes 5 to 10 hold 0x7f030158 to 0x7f03015d, the same run found at indexes
     * 3 to 8 of styleableLowerA.
     */
    public static final int[] styleableF8 = new int[]{
            0x010100af,
            0x01010140,
            0x7f03009c,
            0x7f0300f6,
            0x7f0300f7,
            0x7f030158,
            0x7f030159,
            0x7f03015a,
            0x7f03015b,
            0x7f03015c,
            0x7f03015d,
            0x7f030313,
            0x7f030315,
            0x7f030363,
            0x7f03036d,
            0x7f0303af,
            0x7f0303b0,
            0x7f0303fb,
            0x7f0304a1,
            0x7f0304a3,
            0x7f0304a4,
            0x7f03052e,
            0x7f030532,
            0x7f030533,
            0x7f030534,
            0x7f030535,
            0x7f030536,
            0x7f030537,
            0x7f030539,
            0x7f03053a,
    };
    public static final int[] styleableG8 = new int[]{
            0x01010034,
            0x01010098,
            0x010100d5,
            0x010100f6,
            0x0101013f,
            0x01010140,
            0x0101014f,
            0x7f030059,
            0x7f03045a,
    };
    /**
     * Twelve entries. Compared with the start of styleableLowerL2, it lacks 0x0101031f, so
     * 0x01010320 is index 0 here and index 1 there.
     */
    public static final int[] styleableQ8 = new int[]{
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f030558,
    };
    public static final int[] styleableR8 = new int[]{
            0x010100d0,
            0x7f03004d,
            0x7f030151,
            0x7f030152,
            0x7f0301bb,
            0x7f0302b6,
            0x7f0303a4,
            0x7f0303d8,
            0x7f030480,
            0x7f030559,
            0x7f03055b,
    };
    /**
     * Five entries: 0x7f030155, then the four consecutive values 0x7f030419 to 0x7f03041c.
     */
    public static final int[] styleableS8 = new int[]{
            0x7f030155,
            0x7f030419,
            0x7f03041a,
            0x7f03041b,
            0x7f03041c,
    };
    public static final int[] styleableT8 = new int[]{
            0x01010000,
            0x010100da,
            0x7f0303c8,
            0x7f0303cb,
            0x7f030511,
    };
    /**
     * Three entries: 0x010100d4, then the pair 0x7f030059, 0x7f03005a, which also appears in
     * styleableV1, styleableF2 and styleableU5.
     */
    public static final int[] styleableU8 = new int[]{
            0x010100d4,
            0x7f030059,
            0x7f03005a,
    };
    /**
     * Single entry 0x010100c4, the value that opens styleableI1, styleableJ1, styleableL1 and
     * styleableLowerQ2.
     */
    public static final int[] styleableV8 = new int[]{
            0x010100c4,
    };
    /**
     * Last array in the table, with three entries. Its middle value, 0x010100f2, also opens
     * styleableLowerG.
     */
    public static final int[] styleableW8 = new int[]{
            0x010100d0,
            0x010100f2,
            0x010100f3,
    };
}
