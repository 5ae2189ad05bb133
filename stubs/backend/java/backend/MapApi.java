// Stand-in backend for the app's servers: endpoints for the courier's delivery areas (added with their data file by later issues).
package backend;

class MapApi {

    static void register(Backend b) {
    }
}
