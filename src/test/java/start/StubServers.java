package start;

/** Starts the stand-in servers from stubs/ that the app's outside hosts are pointed at. */
final class StubServers {
  private StubServers() {}

  static void start() throws Exception {
    server.StubServer.start();
  }
}
