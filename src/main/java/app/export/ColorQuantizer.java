package app.export;

/**
 * Holds 256 network entries of 4 ints each.
 */
public class ColorQuantizer {
    
    public int[][] network;	/* the network itself - [netsize][4] */
    public int pixelCount;
    public int[] bias;
    public int[] freq;
    public int[] radPower;
    public int bestIndex;

    public byte[] pixels;
    public int sampleFactor;

    public int[] netIndex;

    /* 
     Initialise network in range (0, 0, 0) to (255, 255, 255) and set parameters. */
    public ColorQuantizer(byte[] pixels, int pixelCount, int sampleFactor) {
        this.netIndex = new int[256];
        this.bias = new int[256];
        this.freq = new int[256];
        // radPower and netIndex are only allocated here.
        this.radPower = new int[32];
        this.pixels = pixels;
        this.pixelCount = pixelCount;
        this.sampleFactor = sampleFactor;
        this.network = new int[256][];
        for (int i = 0; i < 256; i++) {
            // The fourth slot stays 0.
            this.network[i] = new int[4];
            final int[] p = this.network[i];
            // This is i * 16, so i = 255 gives 4080.
            final int v = (i << 12) / 256;
            p[0] = v;
            p[1] = v;
            p[2] = v;
            // Every entry starts with the same freq (256) and bias (0).
            this.freq[i] = 256;
            this.bias[i] = 0;
        }
    }
}
