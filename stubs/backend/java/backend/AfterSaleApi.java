// Stand-in backend for the app's servers: endpoints for stopping, returning and replacing milk (added with their data file by later issues).
package backend;

class AfterSaleApi {

    static void register(Backend b) {
    }
}
