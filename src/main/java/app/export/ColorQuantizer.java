/*
 * Builds a 256-colour palette from interleaved blue-green-red bytes by training a self-organising
 * network of colour neurons, then answers nearest-colour lookups against it. process() fixes the
 * call order. learn() samples pixels and pulls the winning neuron and its neighbours towards each
 * sample. unbiasNet() drops the fixed-point scaling and records each neuron's position, and
 * buildIndex() sorts by green and fills netIndex. colorMap() then emits the palette. map() reads
 * the sorted network and netIndex, so it gives meaningful results only after process(). network,
 * bias, freq, radPower and alphaDec are state these steps mutate in place.
 */
package app.export;

public class ColorQuantizer {
    
    /**
     * Columns 0 to 2 hold blue, green and red (scaled by 16 until unbiasNet); column 3 holds the
     * neuron's position before sorting, which map() returns and colorMap() uses to order the
     * output.
     */
    public int[][] network;	/* the network itself - [netsize][4] */
    /**
     * Length in bytes, three per pixel: learn() divides it by 3 * sampleFactor to count samples
     * and wraps byte offsets against it.
     */
    public int pixelCount;
    /**
     * bias and freq are per-neuron fixed-point values with 16 fraction bits; freq starts at 256,
     * which is 65536 / 256, an equal share for every neuron.
     */
    public int[] bias;
    public int[] freq;
    /**
     * Neighbourhood weights for offsets 0..rad-1, rebuilt by setRadPower; 32 slots cover the
     * starting radius of 256 >> 3.
     */
    public int[] radPower;
    public int bestIndex;

    public byte[] pixels;
    public int sampleFactor;

    /**
     * For each green value 0..255, the position in the green-sorted network where map() starts its
     * search.
     */
    public int[] netIndex;

    /* 
     Initialise network in range (0, 0, 0) to (255, 255, 255) and set parameters. */
    public ColorQuantizer(byte[] pixels, int pixelCount, int sampleFactor) {
        this.netIndex = new int[256];
        this.bias = new int[256];
        this.freq = new int[256];
        this.radPower = new int[32];
        this.pixels = pixels;
        this.pixelCount = pixelCount;
        this.sampleFactor = sampleFactor;
        this.network = new int[256][];
        for (int i = 0; i < 256; i++) {
            this.network[i] = new int[4];
            final int[] p = this.network[i];
            // (i << 12) / 256 equals i << 4, so neuron 255 starts at 4080: a grey ramp already
            // scaled by netBiasShift.
            final int v = (i << 12) / 256;
            p[0] = v;
            p[1] = v;
            p[2] = v;
            this.freq[i] = 256;
            this.bias[i] = 0;
        }
    }
    // NeuQuant (Anthony Dekker, 1994): a Kohonen net of 256 BGR colours trained on a sample of the
    // picture. Network values are kept biased by netBiasShift bits while learning.
    static final int netSize = 256;
    static final int prime1 = 499;
    static final int prime2 = 491;
    static final int prime3 = 487;
    static final int prime4 = 503;
    /**
     * Inputs under 1509 bytes (3 * 503) are sampled pixel by pixel.
     */
    static final int minPictureBytes = 3 * prime4;
    static final int maxNetPos = netSize - 1;
    static final int netBiasShift = 4;
    static final int nCycles = 100;
    static final int intBiasShift = 16;
    static final int intBias = 1 << intBiasShift;
    static final int gammaShift = 10;
    static final int betaShift = 10;
    /**
     * Derived values: beta = 64, betaGamma = 65536, initRadius = 32 * 64 = 2048, alphaRadBias = 1
     * << 18 = 262144.
     */
    static final int beta = intBias >> betaShift;
    static final int betaGamma = intBias << (gammaShift - betaShift);
    static final int initRad = netSize >> 3;
    static final int radiusBiasShift = 6;
    static final int radiusBias = 1 << radiusBiasShift;
    static final int initRadius = initRad * radiusBias;
    static final int radiusDec = 30;
    static final int alphaBiasShift = 10;
    static final int initAlpha = 1 << alphaBiasShift;
    static final int radBiasShift = 8;
    static final int radBias = 1 << radBiasShift;
    static final int alphaRadBShift = alphaBiasShift + radBiasShift;
    static final int alphaRadBias = 1 << alphaRadBShift;

    /**
     * Learning-rate decay divisor, set by learn() from sampleFactor: 30 for factor 1, 33 for
     * factor 10.
     */
    public int alphaDec;

    /** Trains the net and returns the palette: 256 BGR triples. */
    public byte[] process() {
        learn();
        unbiasNet();
        buildIndex();
        return colorMap();
    }

    /**
     * Inverts column 3 so palette entry n is the neuron whose original position was n, matching
     * the value map() returns; before unbiasNet() sets column 3, every neuron writes to index[0].
     */
    public byte[] colorMap() {
        byte[] map = new byte[3 * netSize];
        int[] index = new int[netSize];
        for (int i = 0; i < netSize; i++) index[network[i][3]] = i;
        int k = 0;
        for (int i = 0; i < netSize; i++) {
            int j = index[i];
            map[k++] = (byte) network[j][0];
            map[k++] = (byte) network[j][1];
            map[k++] = (byte) network[j][2];
        }
        return map;
    }

    /** Sorts the net by green and indexes it for map(). */
    public void buildIndex() {
        // Selection sort on green. Each time the smallest remaining green changes, the previous
        // green gets the midpoint of its run and skipped greens point at the new run's start.
        // Example: greens 0 at positions 0..3 and 5 at position 4 give netIndex[0] = (0 + 4) >> 1
        // = 2 and netIndex[1..4] = 4.
        int previousCol = 0;
        int startPos = 0;
        for (int i = 0; i < netSize; i++) {
            int[] p = network[i];
            int smallPos = i;
            int smallVal = p[1];
            for (int j = i + 1; j < netSize; j++) {
                int[] q = network[j];
                if (q[1] < smallVal) {
                    smallPos = j;
                    smallVal = q[1];
                }
            }
            if (i != smallPos) {
                int[] q = network[smallPos];
                network[smallPos] = p;
                network[i] = q;
            }
            if (smallVal != previousCol) {
                netIndex[previousCol] = (startPos + i) >> 1;
                for (int j = previousCol + 1; j < smallVal; j++) netIndex[j] = i;
                previousCol = smallVal;
                startPos = i;
            }
        }
        // After the loop the last run gets its midpoint with 255, and greens above it all map to
        // position 255.
        netIndex[previousCol] = (startPos + maxNetPos) >> 1;
        for (int j = previousCol + 1; j < 256; j++) netIndex[j] = maxNetPos;
    }

    public void learn() {
        // Small inputs ignore sampleFactor and visit every pixel with step 3.
        if (pixelCount < minPictureBytes) sampleFactor = 1;
        alphaDec = 30 + ((sampleFactor - 1) / 3);
        // Example: 180000 bytes with sampleFactor 10 give 6000 samples, and alpha and radius decay
        // every 60 samples.
        int samplePixels = pixelCount / (3 * sampleFactor);
        int delta = samplePixels / nCycles;
        if (delta == 0) delta = 1;
        int alpha = initAlpha;
        int radius = initRadius;
        // Starting radius is 2048 >> 6 = 32 neurons; a radius of 1 or less turns neighbour updates
        // off.
        int rad = radius >> radiusBiasShift;
        if (rad <= 1) rad = 0;
        setRadPower(rad, alpha);

        int step;
        // Step is 3 times the first of four primes that does not divide pixelCount; when
        // pixelCount is a multiple of 3, such a step visits every pixel before any repeats. For
        // 180000 bytes, 180000 % 499 = 360, so the step is 1497.
        if (pixelCount < minPictureBytes) step = 3;
        else if ((pixelCount % prime1) != 0) step = 3 * prime1;
        else if ((pixelCount % prime2) != 0) step = 3 * prime2;
        else if ((pixelCount % prime3) != 0) step = 3 * prime3;
        else step = 3 * prime4;

        int pix = 0;
        for (int i = 1; i <= samplePixels; i++) {
            int b = (pixels[pix] & 0xff) << netBiasShift;
            int g = (pixels[pix + 1] & 0xff) << netBiasShift;
            int r = (pixels[pix + 2] & 0xff) << netBiasShift;
            bestIndex = contest(b, g, r);
            alterSingle(alpha, bestIndex, b, g, r);
            if (rad != 0) alterNeighbours(rad, bestIndex, b, g, r);
            pix += step;
            // One subtraction suffices because step never exceeds pixelCount in either branch
            // above.
            if (pix >= pixelCount) pix -= pixelCount;
            if (i % delta == 0) {
                // Each decay takes about 1/alphaDec and 1/30 off: alpha 1024 drops to 1024 - 34 =
                // 990 with alphaDec 30.
                alpha -= alpha / alphaDec;
                radius -= radius / radiusDec;
                rad = radius >> radiusBiasShift;
                if (rad <= 1) rad = 0;
                setRadPower(rad, alpha);
            }
        }
    }

    private void setRadPower(int rad, int alpha) {
        // Weight falls off quadratically with distance i: with rad 32 and alpha 1024, i = 1 gives
        // 1024 * (1023 * 256 / 1024) = 1024 * 255 = 261120, just under alphaRadBias.
        for (int i = 0; i < rad; i++) radPower[i] = alpha * (((rad * rad - i * i) * radBias) / (rad * rad));
    }

    /** Index of the palette colour closest to (b, g, r); call after process(). */
    public int map(int b, int g, int r) {
        // With components in 0..255 no distance exceeds 765, so the first neuron examined beats
        // the bound of 1000 and -1 is not returned after process(); g must lie in 0..255 to index
        // netIndex.
        int bestD = 1000;
        int best = -1;
        int i = netIndex[g];
        int j = i - 1;
        // The search spreads up (i) and down (j) from netIndex[g]; since the net is sorted by
        // green, a side stops once its green gap alone reaches the best distance.
        while (i < netSize || j >= 0) {
            if (i < netSize) {
                int[] p = network[i];
                int dist = p[1] - g;
                if (dist >= bestD) {
                    i = netSize;
                } else {
                    i++;
                    // Blue is added before red so a candidate can be dropped without finishing the
                    // sum.
                    dist = Math.abs(dist) + Math.abs(p[0] - b);
                    if (dist < bestD) {
                        dist += Math.abs(p[2] - r);
                        if (dist < bestD) {
                            bestD = dist;
                            best = p[3];
                        }
                    }
                }
            }
            if (j >= 0) {
                int[] p = network[j];
                int dist = g - p[1];
                if (dist >= bestD) {
                    j = -1;
                } else {
                    j--;
                    dist = Math.abs(dist) + Math.abs(p[0] - b);
                    if (dist < bestD) {
                        dist += Math.abs(p[2] - r);
                        if (dist < bestD) {
                            bestD = dist;
                            best = p[3];
                        }
                    }
                }
            }
        }
        return best;
    }

    public void unbiasNet() {
        for (int i = 0; i < netSize; i++) {
            // Shifting by 4 returns components to 0..255, e.g. 4080 becomes 255; column 3 records
            // the position before buildIndex reorders rows.
            network[i][0] >>= netBiasShift;
            network[i][1] >>= netBiasShift;
            network[i][2] >>= netBiasShift;
            network[i][3] = i;
        }
    }

    /** Moves the neighbours of neuron i within rad towards (b, g, r). */
    public void alterNeighbours(int rad, int i, int b, int g, int r) {
        // lo and hi are exclusive bounds clipped to the net; the pair at distance m on each side
        // shares the weight radPower[m].
        int lo = Math.max(i - rad, -1);
        int hi = Math.min(i + rad, netSize);
        int j = i + 1;
        int k = i - 1;
        int m = 1;
        while (j < hi || k > lo) {
            // m reaches at most rad - 1, inside the range setRadPower filled.
            int a = radPower[m++];
            if (j < hi) {
                int[] p = network[j++];
                // Moves by a / 262144 of the gap; a stays below that divisor and division
                // truncates toward zero, so a component never passes the sample.
                p[0] -= (a * (p[0] - b)) / alphaRadBias;
                p[1] -= (a * (p[1] - g)) / alphaRadBias;
                p[2] -= (a * (p[2] - r)) / alphaRadBias;
            }
            if (k > lo) {
                int[] p = network[k--];
                p[0] -= (a * (p[0] - b)) / alphaRadBias;
                p[1] -= (a * (p[1] - g)) / alphaRadBias;
                p[2] -= (a * (p[2] - r)) / alphaRadBias;
            }
        }
    }

    /** Moves neuron i towards (b, g, r) by alpha / initAlpha. */
    public void alterSingle(int alpha, int i, int b, int g, int r) {
        int[] n = network[i];
        // At alpha 1024 the neuron lands exactly on the sample; as alpha decays the step shrinks,
        // e.g. 990 / 1024 of the gap.
        n[0] -= (alpha * (n[0] - b)) / initAlpha;
        n[1] -= (alpha * (n[1] - g)) / initAlpha;
        n[2] -= (alpha * (n[2] - r)) / initAlpha;
    }

    /**
     * Finds the closest neuron and, with frequency bias, the neuron to move; updates the bias and
     * frequency of every neuron.
     */
    public int contest(int b, int g, int r) {
        // The plain nearest neuron gets its freq raised and bias lowered, but the one returned is
        // best after subtracting bias, so neurons that seldom win are favoured for moving.
        int bestD = Integer.MAX_VALUE;
        int bestBiasD = bestD;
        int bestPos = -1;
        int bestBiasPos = -1;
        for (int i = 0; i < netSize; i++) {
            int[] n = network[i];
            int dist = Math.abs(n[0] - b) + Math.abs(n[1] - g) + Math.abs(n[2] - r);
            if (dist < bestD) {
                bestD = dist;
                bestPos = i;
            }
            // bias >> 12 converts the 16-fraction-bit value to the 4-bit network scale.
            int biasDist = dist - (bias[i] >> (intBiasShift - netBiasShift));
            if (biasDist < bestBiasD) {
                bestBiasD = biasDist;
                bestBiasPos = i;
            }
            // With the starting freq of 256, 256 >> 10 is 0, so early on only the winner changes:
            // its freq rises by 64 and its bias drops by 65536, which adds 16 to its biased
            // distance from then on.
            int betaFreq = freq[i] >> betaShift;
            freq[i] -= betaFreq;
            bias[i] += betaFreq << gammaShift;
        }
        freq[bestPos] += beta;
        bias[bestPos] -= betaGamma;
        return bestBiasPos;
    }
}
