// Stand-in backend for the app's servers: endpoints for the courier's customers and their addresses (added with their data file by later issues).
package backend;

class CustomerApi {

    static void register(Backend b) {
    }
}
