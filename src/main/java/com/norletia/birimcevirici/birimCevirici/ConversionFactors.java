/*
 * Builds arrays of numeric factors for each unit category and publishes each array two ways: as a
 * named static field and as a slot in conversionTables, indexed 0 to 25. Callers set temperature,
 * then call initTables, then read the arrays; every field stays null until the first initTables
 * call. Every table except the temperature one holds fixed constants with 1.0 at index 0. The
 * temperature table is computed from temperature at the moment of the call, so it has to be
 * rebuilt whenever that value changes.
 */
package com.norletia.birimcevirici.birimCevirici;

/**
 * Abstract with only static members, so its fields and initTables are reached through the class
 * name rather than through an instance.
 */
public abstract class ConversionFactors {
    /**
     * Each named factor array below refers to the same array object as its conversionTables slot,
     * so a write through either name is seen through the other.
     */
    static double[] angleFactors;
    static double[] angularVelocityFactors;
    static double[] areaFactors;
    static double[] calorieFactors;
    static double[] dataFactors;
    static double[] densityFactors;
    static double[] energyFactors;
    static double[] fractionFactors;
    static double[] forceFactors;
    static double[] heatFactors;
    static double[] liquidVolumeFactors;
    static double[] lengthFactors;
    static double[] massFactors;
    static double[] microFactors;
    static double[] microLengthFactors;
    static double[] miscFactors;
    static double[] molarFactors;
    static double[] powerFactors;
    static double[] prefixFactors;
    static double[] pressureFactors;
    static double[] speedFactors;
    /**
     * Input value read by initTables when it builds the temperature table; it defaults to 0.0, and
     * changing it later does not affect the built table until initTables runs again.
     */
    public static double temperature;
    static double[] temperatureFactors;
    static double[] timeFactors;
    static double[] torqueFactors;
    static double[] viscosityFactors;
    static double[] volumeFactors;
    /**
     * The outer index selects the category in the order initTables assigns them, from 0 for mass
     * and 2 for temperature to 25 for viscosity. Inner arrays differ in length, e.g. 5 entries for
     * mass and 20 for data, so callers must keep unit indexes within the chosen row.
     */
    public static double[][] conversionTables;

    static void initTables() {
        // A new outer array is made on every call, so references taken from an earlier call keep
        // the old tables, including an outdated temperature row.
        conversionTables = new double[26][];
        double[] massTable = {1.0d, 1000.0d, 1000000.0d, 2.20462262d, 0.001d};
        massFactors = massTable;
        // Index 0 is mass; the named field and the slot are assigned from one local array, a
        // pattern that every category below repeats.
        conversionTables[0] = massTable;
        double[] areaTable = {1.0d, 1000000.0d, 10000.0d, 1.0E-6d, 2.471053808674788E-4d, 1.0E-4d, 1550.0030999937997d, 10.76391044943201d, 1.195999004993689d, 3.8610215824750085E-7d};
        areaFactors = areaTable;
        conversionTables[1] = areaTable;
        // Temperature factors depend on the current input value
        double[] temperatureTable = {(ConversionFactors.temperature + 273.0d) / 100.0d, (ConversionFactors.temperature + 0.0d) / 100.0d, (ConversionFactors.temperature + 32.0d) / 180.0d, (ConversionFactors.temperature + 491.0d) / 180.0d, (ConversionFactors.temperature + 0.0d) / 33.0d, (ConversionFactors.temperature + 150.0d) / (-150.0d), (ConversionFactors.temperature + 0.0d) / 80.0d, (ConversionFactors.temperature + 7.5d) / 52.5d};
        // Each entry is (temperature + offset) / divisor, and no divisor is zero. With temperature
        // 0.0 the row is 2.73, 0.0, about 0.178, about 2.728, 0.0, -1.0, 0.0 and about 0.143. With
        // temperature 100.0 the first entry becomes 3.73.
        temperatureFactors = temperatureTable;
        conversionTables[2] = temperatureTable;
        double[] speedTable = {1.0d, 3600.0d, 0.001d, 3.6d, 3.28084d, 11811.02364d, 6.21E-4d, 2.236936d, 1.943844d, 2.937755102040815E-3d, 3.3356409519815207E-9d};
        speedFactors = speedTable;
        conversionTables[3] = speedTable;
        // Successive entries step down by a factor of 1000 from 1.0. The last is written as
        // 9.999999999999999E-16, so an exact equality test against 1.0E-15 would not match it.
        double[] prefixTable = {1.0d, 0.001d, 1.0E-6d, 1.0E-9d, 1.0E-12d, 9.999999999999999E-16d};
        prefixFactors = prefixTable;
        conversionTables[4] = prefixTable;
        double[] densityTable = {1.0d, 0.062427961d, 1.685554936d, 0.008345404d, 0.010022413d};
        densityFactors = densityTable;
        conversionTables[5] = densityTable;
        double[] energyTable = {1.0d, 0.001d, 0.23884589662749595d, 2.3884589662749592E-4d, 3.72506136111094E-7d, 9.478171226670134E-4d, 2.7777777777777776E-7d, 0.009869232667160128d, 0.002607175448883774d, 0.0021709276910840147d};
        energyFactors = energyTable;
        conversionTables[6] = energyTable;
        double[] pressureTable = {1.0d, 100000.0d, 7.23301385d, 101.9716213d, 0.10197162d, 3.59694309d, 0.224808943d, 1.12404472E-4d, 2.24808943E-4d, 1.2137804513E7d};
        pressureFactors = pressureTable;
        conversionTables[7] = pressureTable;
        double[] angleTable = {1.0d, 1000.0d, 999999.9999999999d, 57.295779499999995d, 0.6366197722222222d, 1.2732395444444444d, 63.66197722222222d, 3437.7467699999997d, 206264.8062d, 0.31830988611111133d};
        angleFactors = angleTable;
        conversionTables[8] = angleTable;
        double[] timeTable = {1.0d, 3600.0d, 1.296E7d, 2.0d, 7200.0d, 2.592E7d, 6.283185307d, 22619.4671052d, 8.143008157872E7d, 360.0d, 1296000.0d, 4665600000.0d};
        timeFactors = timeTable;
        conversionTables[9] = timeTable;
        double[] liquidVolumeTable = {1.0d, 60.0d, 3600.0d, 219.9692483d, 13198.1548979d, 791889.293878d, 264.1720524d, 15850.3231415d, 951019.388489d, 1000.0d, 60000.0d, 3600000.0d, 35.314667d, 2118.880013d, 127132.80078d};
        liquidVolumeFactors = liquidVolumeTable;
        conversionTables[10] = liquidVolumeTable;
        double[] heatTable = {1.0d, 1.0d, 0.01d, 10.0d, 1000.0d, 10000.0d, 1.0E7d, 1.0E10d, 10.0d, 0.67196897514d, 1000.0d, 2419.0883105022d, 10.0d, 0.10197162129779d};
        heatFactors = heatTable;
        conversionTables[11] = heatTable;
        double[] dataTable = {1.0d, 0.125d, 0.0792202195d, 285.1927903263d, 2500000.0d, 7.9220219535072E-5d, 0.2851927903d, 2500.0d, 7.9220219535072E-8d, 2.851928E-4d, 2.5d, 7.9220219535072E-11d, 2.8519279032626E-7d, 0.0025d, 7.9220219535072E-9d, 2.8519279032626E-5d, 0.25d, 7.9220219535072E-11d, 2.8519279032626E-7d, 0.0025d};
        dataFactors = dataTable;
        conversionTables[12] = dataTable;
        double[] microLengthTable = {1.0d, 0.001d, 9.999999999999999E-5d, 1.0E-6d, 1.0E-7d, 9.999999999999999E-6d, 1.0E-9d, 3.937007874E-5d, 3.2808399E-6d, 1.0936132999999998E-6d, 1.9883878151594685E-7d, 6.213711922373338E-10d, 5.399568034557236E-10d, 6.684587122670599E-18d, 1.0570008340246154E-22d};
        microLengthFactors = microLengthTable;
        conversionTables[13] = microLengthTable;
        double[] volumeTable = {1.0d, 1000000000.0d, 1000000.0d, 61023.74409399998d, 35.314666882523476d, 1.3079506252786468d, 1000.0d};
        volumeFactors = volumeTable;
        conversionTables[14] = volumeTable;
        double[] torqueTable = {1.0d, 0.001d, 1.0E-6d, 1.0E-5d, 0.01d, 9.869232667160129E-6d, 1.45037738E-4d, 0.020885434300000002d, 0.007500615050000001d};
        torqueFactors = torqueTable;
        conversionTables[15] = torqueTable;
        double[] lengthTable = {1.0d, 0.10197162129779283d, 100.0d, 39.3700787d, 3.2808399d, 6.213711922373339E-4d, 2.23693629d};
        lengthFactors = lengthTable;
        conversionTables[16] = lengthTable;
        double[] molarTable = {1.0d, 0.001d, 1.0000000000000002E-6d, 1.0E-9d, 1.0E-12d, 1.6666666666666667E-14d, 2.777777777777778E-16d, 1.1574074074074074E-17d, 1.6534391534391534E-18d, 3.8580246913580253E-19d, 3.8025705376834745E-19d, 3.168808781402895E-20d};
        molarFactors = molarTable;
        conversionTables[17] = molarTable;
        double[] microTable = {1.0d, 1.0E-6d, 1.0E-9d, 1.0E-12d};
        microFactors = microTable;
        conversionTables[18] = microTable;
        double[] calorieTable = {1.0d, 0.001d, 0.001341021858656296d, 3.41214245d, 0.238845897d};
        calorieFactors = calorieTable;
        conversionTables[19] = calorieTable;
        double[] forceTable = {1.0d, 0.1d, 10.0d, 100.0d, 0.001d, 0.7375621d, 141.6119d, 8.8507455d, 101.97162129779282d, 0.10197162129779283d, 10.197162129779283d, 1.0E7d};
        forceFactors = forceTable;
        conversionTables[20] = forceTable;
        double[] angularVelocityTable = {1.0d, 60.0d, 0.1591549430204534d, 9.549296581227205d, 57.295779487363234d, 3437.746769241794d};
        angularVelocityFactors = angularVelocityTable;
        conversionTables[21] = angularVelocityTable;
        double[] powerTable = {1.0d, 10000.0d, 0.7375621419d, 3417.1718982094d, 8.850745703d, 0.7375621419d, 1000000.0d, 1.0E7d, 1.0E9d, 0.1019716213d, 10.19716213d, 54674.74983d, 141.6119312d, 23.730360404232d};
        powerFactors = powerTable;
        conversionTables[22] = powerTable;
        double[] fractionTable = {1.0d, 0.8326741844227087d, 0.7230880175220036d, 0.2199692476544918d, 0.19101964459647638d, 0.3540061903504879d};
        fractionFactors = fractionTable;
        conversionTables[23] = fractionTable;
        double[] miscTable = {1.0d, 3600.0d, 0.01d, 10.0d, 10000.0d, 1000000.0d, 1.0E7d, 1.0E10d, 1.0E13d, 10000.0d, 1000000.0d, 10.7639104167d, 38750.077500155d, 1550.00312000062d};
        miscFactors = miscTable;
        conversionTables[24] = miscTable;
        // Smallest table with three entries, so a unit index of 3 or more throws
        // ArrayIndexOutOfBoundsException here.
        double[] viscosityTable = {1.0d, 0.1d, 0.1151277918d};
        viscosityFactors = viscosityTable;
        conversionTables[25] = viscosityTable;
    }
}
