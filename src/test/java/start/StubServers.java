package start;

/** Starts the stand-in servers from stubs/ that the app's outside hosts are pointed at. */
final class StubServers {
  private StubServers() {}

  static void start() {
    // the network stand-in joins here once it is in the build
  }
}
