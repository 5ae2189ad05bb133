// Stand-in backend for the app's servers: endpoints for the home (delivery overview) screen (added with their data file by later issues).
package backend;

class HomeApi {

    static void register(Backend b) {
    }
}
