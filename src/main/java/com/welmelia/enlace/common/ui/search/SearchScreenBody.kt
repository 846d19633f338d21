/*
 * Builds the search screen: a top bar, a body chosen from model.stateView, a bottom bar with the
 * search field and filter chips, and the transcription modal on top. SearchScreenBody owns the
 * filters copied from contentToSearch and the selected filter. It passes callbacks down so that
 * the filter grid, the chips and the search field all update the same selection and
 * model.searchType before asking the model to search. The chip row's LazyListState is shared, so
 * picking a filter anywhere scrolls its chip into view. The system back, the top bar button and
 * Cancel all go through goBack.
 */
package com.welmelia.enlace.common.ui.search

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LabelTextHL3
import com.welmelia.enlace.common.ui.common.SearchApp
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TextButton
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.ui.search.views.EmptyResult
import com.welmelia.enlace.common.ui.search.views.TranscriptionsModal
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPVHandler
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateHomeViewAndUser
import com.welmelia.enlace.common.utilities.ui.eventBus.events.ViewToReflect
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.isTablet

@Composable
internal fun SearchScreenBody(
    controller: NavController,
    navigateToRoute: (route: String) -> Unit,
    model: SearchViewModel = hiltViewModel(),
) {
    // Filled once in the first LaunchedEffect. It holds the same SearchFilters objects as
    // contentToSearch, so flipping selected here changes those shared entries too.
    val listFilters = remember { mutableStateListOf<SearchFilters>() }
    val configuration = LocalConfiguration.current
    val focusManager = LocalFocusManager.current
    val lifecycleOwner = LocalLifecycleOwner.current
    
    // Saveable states
    var countItemsSkeleton by rememberSaveable { mutableStateOf(10) }
    // Plain remember, so the selected filter is lost on a configuration change; the first
    // LaunchedEffect rebuilds it from model.searchType when the screen is not Idle.
    var selectedFilter: SearchFilters? by remember { mutableStateOf(null) }
    
    // Scroll state of the bottom chip row, shared with SearchView so that picks from the grid can
    // scroll it.
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    
    // Tracked Screen
    TrackedScreen(
        screen = SearchScreen.instance,
        firebaseService = model.firebaseService,
        lifecycleOwner = LocalLifecycleOwner.current,
    )
    
    // Runs once each time the screen enters composition, so after a return or a configuration
    // change the filters are refilled into the freshly remembered empty list.
    LaunchedEffect(Unit) {
        listFilters.addAll(contentToSearch)

        // A fresh screen loads its start data. Otherwise the model already holds a search, and
        // only the selection is rebuilt.
        if (model.stateView == SearchScreenState.Idle) {
            // The skeleton count set next is the height divided by 84, which is the 68dp row
            // skeleton plus the 16dp phone spacing; for example, 800dp gives 9 rows in integer
            // division.
            model.loadData()
            // Skeleton rows that fit on the screen
            countItemsSkeleton = configuration.screenHeightDp / 84
        } else {
            // If returning from other screen or search, restore selected filter state
            if (model.searchType.isNotEmpty()) {
                // Matches on serviceText, so only the filter whose type equals model.searchType
                // stays selected and all others are cleared.
                listFilters.forEach { filter ->
                    filter.selected = filter.serviceText == model.searchType
                }
                selectedFilter = listFilters.firstOrNull { it.serviceText == model.searchType }
                
                // Only chips that appear in the bottom row are scrolled to, and the filter id is
                // used as the row index.
                if (selectedFilter?.showBottom == true) {
                    val selectedFilterId = selectedFilter?.id ?: 0
                    // Row index 0 is the count slot, so with every chip shown, the chip of id k
                    // sits at index k + 1 and scrolling to k puts the chip before it first. For
                    // example, PODCAST (4) scrolls to the AUDIOBOOK chip at index 4.
                    state.animateScrollToItem(selectedFilterId)
                }
            }
        }
    }
    
    // Event Subscriptions
    LaunchedEffect(Unit) {
        // Subscriptions are tied to lifecycleOwner. A user update re-runs both the result and
        // Bible searches, but only while results are showing.
        UpdateHomeViewAndUser().subscribeUpdateHomeViewAndUserEvent(lifecycleOwner) { event ->
            when (event.homeViewAndUserData) {
                is ViewToReflect.UpdateUserToReflect -> {
                    if (model.stateView == SearchScreenState.LoadedSearch) {
                        model.getSearch()
                        model.getSearchBible()
                    }
                }
                is ViewToReflect.UpdateViewRepliesToReflect -> {}
                else -> {}
            }
        }
        
        // Content updates of this kind are passed straight to the model.
        UpdateContentPPVHandler().subscribeUpdateContentPPVEvent(lifecycleOwner) { event ->
            model.updateContentPPV(event)
        }
    }

    // Back works in two steps. With both a filter and a term, back drops the filter and searches
    // again unfiltered while staying here; otherwise it clears focus and leaves. For example, with
    // grace filtered by PODCAST, the first back shows all results for grace and the second pops
    // the screen. A filter with no term leaves at once.
    fun goBack() {
        if (model.searchType.isNotEmpty() && model.searchTerm.isNotEmpty()) {
            selectedFilter = null

            // Reset search filter
            model.searchType = ""

            // Reset selection state in UI list
            for (filter in listFilters) {
                filter.selected = false
            }

            // Reload search results without filter
            model.getSearch()
            // getSearchBible is called here, as after a new term; picking a filter calls getSearch
            // alone.
            model.getSearchBible()
        } else {
            focusManager.clearFocus()
            controller.popBackStack()
        }
    }
    
    // Handle Back Navigation
    BackHandler {
        // Intercepts the system back for as long as this screen is composed, so the screen never
        // pops without going through goBack.
        goBack()
    }
    
    ShowError(
        enumResultRepo = model.enumResultRepo,
        errorId = model.errorId,
        navController = controller,
    ) {
        // Puts the model's error state back to Ok with an empty id when ShowError calls back.
        model.apply {
            enumResultRepo = EnumResultRepo.Ok
            errorId = ""
        }
    }
    
    // Box children draw in order, so the bottom bar overlays the column and TranscriptionsModal
    // overlays both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EnlaceTheme.colors.neutralOne),
    ) {
        Column(
            modifier = Modifier,
        ) {
            // The top bar shows the selected filter's name, or the generic search label when no
            // filter is selected.
            val title = selectedFilter?.text ?: R.string.Search_Label_Search
            TopAppBarAppOnlyButton(
                controller,
                true,
                stringResource(id = title),
                ::goBack,
            )
            
            when (model.stateView) {
                SearchScreenState.Idle -> {
                    // The grid callback also scrolls the chip row to the picked filter's id, like
                    // the restore step above.
                    InitialSearchView(listFilters, focusManager, model) { filter ->
                        selectedFilter = filter
                        coroutineScope.launch {
                            state.animateScrollToItem(selectedFilter?.id ?: 0)
                        }
                    }
                }
                SearchScreenState.LoadingSearch -> {
                    LoadingSearchView(countItemsSkeleton)
                }
                SearchScreenState.LoadedSearch -> {
                    ResultSearchView(
                        model = model,
                        contentFilter = selectedFilter,
                        controller = controller,
                        focusManager = focusManager,
                        navigateToRoute = navigateToRoute,
                    )
                }
                else -> {
                    // Any other state, which among the declared values is EmptySearch, shows the
                    // empty view with the searched term.
                    EmptyResult(searchTerm = model.searchTerm)
                }
            }
        }
        
        // Bottom Bar
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(
                    color = EnlaceTheme.colors.neutralTwo,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                )
                .imePadding(),
        ) {
            // The bar is aligned to the bottom and padded by imePadding so it stays above the
            // keyboard; chip picks report back to set selectedFilter.
            SearchView(
                model = model,
                controller = controller,
                listFilters = listFilters,
                state = state,
                goBack = ::goBack,
            ) { contentFilter: SearchFilters? ->
                selectedFilter = contentFilter
            }
        }
        
        TranscriptionsModal(
            viewModel = model,
            navController = controller,
        )
    }
}

@Composable
private fun ResultSearchView(
    model: SearchViewModel,
    contentFilter: SearchFilters?,
    controller: NavController,
    focusManager: FocusManager,
    navigateToRoute: (route: String) -> Unit
) {
    // The 100dp bottom padding keeps the last rows clear of the bottom bar drawn over this column;
    // isTablet picks wider margins and spacing.
    LazyColumn(
        modifier = Modifier.padding(horizontal = if(isTablet()) 40.dp else 16.dp).padding(bottom = 100.dp),
        contentPadding = PaddingValues(vertical = if(isTablet()) 24.dp else 16.dp),
        verticalArrangement = Arrangement.spacedBy(if(isTablet()) 24.dp else 16.dp),
    ) {
        // The header count is searchResults.count(), the rows loaded so far, while the chip row
        // shows model.totalCountResult.
        if (model.searchTerm.isNotEmpty()) {
            item {
                ResultSearchHeader(
                    selectedFilter = contentFilter,
                    selectedFilterData = model.searchTerm,
                    numberOfResults = model.searchResults.count(),
                )
            }
        }

        if (model.searchResultBible != null) {
            item {
                SearchBibleResult(
                    model = model,
                    controller = controller,
                    navigateToRoute = navigateToRoute,
                )
            }
        }

        items(model.searchResults) { response ->
            SearchResultItem(
                response = response,
                model = model,
                controller = controller,
                focusManager = focusManager,
                selectedFilter = contentFilter,
            )
        }
        
        // While the model fetches more content, ten placeholder rows follow the loaded results.
        if (model.isLoadingMoreContent) {
            // Add skeletons at the bottom while loading more
            items(10) {
                ResultSearchItemSkeleton()
            }
        }
    }
}

@Composable
private fun LoadingSearchView(countItemsSkeleton: Int) {
    // Mirrors ResultSearchView's layout: a header, a Bible card and countItemsSkeleton result
    // placeholders, so the first results appear in place of shapes of the same size.
    LazyColumn(
        modifier = Modifier.padding(horizontal = if(isTablet()) 40.dp else 16.dp),
        contentPadding = PaddingValues(vertical = if(isTablet()) 24.dp else 16.dp),
        verticalArrangement = Arrangement.spacedBy(if(isTablet()) 24.dp else 16.dp),
    ) {
        item {
            ResultSearchHeaderSkeleton()
        }
        item {
            SearchBibleResultSkeleton()
        }
        items(countItemsSkeleton) {
            ResultSearchItemSkeleton()
        }
    }
}

@Composable
private fun InitialSearchView(
    listFilters: SnapshotStateList<SearchFilters>,
    focusManager: FocusManager,
    model: SearchViewModel,
    onItemClick: (SearchFilters) -> Unit,
) {
    // Only filters marked show become tiles; with the defaults that is all eight, two per row.
    val filteredContentFilter = listFilters.filter { it.show }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .padding(horizontal = if (isTablet()) 80.dp else 0.dp),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(filteredContentFilter) { contentFilter ->
            ContentFilterView(contentFilter) {
                // Single selection: every flag is cleared before the tapped one is set.
                for (element in listFilters) {
                    element.selected = false
                }
                contentFilter.selected = true
                // searchType is set before getSearch, the same order goBack relies on when it
                // empties the type and searches again. Clearing focus takes focus away from the
                // search field.
                model.searchType = contentFilter.serviceText
                focusManager.clearFocus()
                model.getSearch()
                // onItemClick runs last, setting selectedFilter and scrolling the chip row in
                // SearchScreenBody.
                onItemClick(contentFilter)
            }
        }
    }
}

@Composable
private fun ContentFilterView(
    contentFilter: SearchFilters,
    action: () -> Unit,
) {
    val context = LocalContext.current
    // Compact width gets a 64dp tile; wider windows get 80dp.
    val isCompact = rememberWindowInfo().screenWidthInfo == WindowInfo.WindowType.Compact
    
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = Color(0xFF1F2947),
                shape = RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp))
            .background(contentFilter.gradient)
            .height(if(isCompact) 64.dp else 80.dp)
            .clickable { action() }
            .clearAndSetSemantics {
                // One description built from the filter's label replaces the inner text and icon
                // for screen readers.
                contentDescription = context.getString(R.string.Search_Accessibility_FilterContent, context.getString(contentFilter.text))
            },
    ) {
        // The large icon is drawn first at 30% alpha in the bottom-right corner, and the label is
        // drawn over it.
        IconEnlace(
            itemIconApp = contentFilter.icon,
            fontSize = 56.sp,
            color = EnlaceTheme.colors.white.copy(alpha = 0.3f),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(top = 16.dp),
        )
        Text(
            text = stringResource(id = contentFilter.text),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(12.dp),
            style =
                TextStyle(
                    color = EnlaceTheme.colors.white,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.lato)),
                    letterSpacing = 1.sp,
                ),
        )
    }
}

@Composable
private fun SearchView(
    model: SearchViewModel,
    controller: NavController,
    listFilters: SnapshotStateList<SearchFilters>,
    state: LazyListState,
    goBack: () -> Unit,
    onSelectEvent: (SearchFilters) -> Unit,
) {
    // Whether the recent-search list is open; saveable, so it survives configuration changes.
    var showOldSearches by rememberSaveable { mutableStateOf(value = false) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val isCompact = rememberWindowInfo().screenWidthInfo == WindowInfo.WindowType.Compact
    // Chips come from the filters marked showBottom. The row's first item is the count slot, so
    // chip positions start at 1.
    val filteredContentFilter = listFilters.filter { it.showBottom }

    // Focuses the search field only on a fresh Idle screen; coming back to existing results leaves
    // focus alone.
    LaunchedEffect(Unit) {
        if (model.stateView == SearchScreenState.Idle) {
            delay(300)
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = Modifier.padding(top = 12.dp),
    ) {
        AnimatedVisibility(visible = showOldSearches) {
            LazyColumn(modifier = Modifier.padding(bottom = if(model.searchesUser.isNotEmpty()) 8.dp else 0.dp)) {
                // Rows are keyed by the term's id, falling back to the index for a term without
                // one.
                items(model.searchesUser.size,
                    key = { index -> model.searchesUser[index].id ?: index }){ index ->
                    SearchTermItem(
                        index = index,
                        model = model,
                        onDeleteRecentSearchTerm = model::deleteSearchTerm,
                        onSelectedSearchTerm = { searchTerm ->
                            model.apply {
                                // Picking a recent term runs the same steps as submitting the
                                // field below: it hides the list, stores the term, records it
                                // through addSearchTerm, drops focus, then starts both searches.
                                // Inside apply, showOldSearches and focusManager resolve to the
                                // local names. this.searchTerm is needed because the lambda
                                // parameter has the same name.
                                removeFilter = true
                                showOldSearches = false
                                this.searchTerm = searchTerm
                                addSearchTerm()
                                focusManager.clearFocus()
                            }
                            model.searchEvent()
                            model.getSearch()
                            model.getSearchBible()
                        },
                        onClearSearchUser = model::clearEvent,
                        context = context,
                    )
                }
            }
        }
        Row(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)) {
            SearchApp(
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                text = model.searchTerm,
                onAction = { searchTerm ->
                    model.apply {
                        // Same order as a recent-term tap above. Filter picks do not call
                        // addSearchTerm, so they never add to the recent list.
                        removeFilter = true
                        showOldSearches = false
                        this.searchTerm = searchTerm
                        addSearchTerm()
                        focusManager.clearFocus()
                    }
                    model.searchEvent()
                    model.getSearch()
                    model.getSearchBible()
                },
                onValueChange = { searchTerm ->
                    if (!showOldSearches) {
                        // Typing only opens the list. Once it is open this branch is skipped, so
                        // erasing the text back to empty leaves it open until a search closes it;
                        // for example, typing g opens it, and deleting g keeps it shown.
                        showOldSearches = searchTerm.isNotEmpty()
                    }
                },
                onClearSearchUser = {
                    model.clearEvent()
                },
            )
            LabelTextHL3(
                text = stringResource(id = R.string.Search_Button_Cancel),
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp)
                        .clickable {
                            // cancelEvent is sent before goBack, so Cancel either drops the filter
                            // or leaves the screen by the same rule as the back button.
                            model.cancelEvent()
                            goBack()
                        },
            )
        }
        LazyRow(
            modifier =
                Modifier
                    .padding(bottom = 12.dp),
            state = state){
            item {
                Row(
                    modifier = if(isCompact) Modifier.fillMaxHeight() else Modifier.wrapContentHeight(),
                    verticalAlignment = if(isCompact) Alignment.CenterVertically else Alignment.Top
                ) {
                    // The count badge appears only when model.totalCountResult is above 1. Otherwise the slot
                    // stays as an empty Row, so index 0 still exists.
                    if(model.totalCountResult > 1){
                        TextButton(
                            text = "${model.totalCountResult}",
                            modifier = Modifier.padding(horizontal = 8.dp),
                        )
                    }
                }
            }
            items(filteredContentFilter) { contentFilter ->
                Row(
                    modifier =
                        Modifier
                            .wrapContentHeight()
                            .padding(start = 8.dp)
                            .background(
                                brush = contentFilter.gradient,
                                shape = RoundedCornerShape(if(isCompact) 16.dp else 22.dp),
                            )
                            .padding(vertical = if(isCompact) 0.dp else 8.dp)
                            .clickable {
                                // A chip tap selects like a grid tile but keeps focus and runs
                                // only getSearch. It then reports the filter so SearchScreenBody
                                // updates selectedFilter and the top bar title.
                                for (element in listFilters) {
                                    element.selected = false
                                }
                                contentFilter.selected = true
                                model.searchType = contentFilter.serviceText
                                model.getSearch()
                                onSelectEvent.invoke(contentFilter)
                            }
                            .clearAndSetSemantics {
                                // The description reads selected when the semantics are built,
                                // choosing the remove text for the selected chip and the add text
                                // otherwise.
                                contentDescription = context.getString(if(contentFilter.selected)R.string.Search_Accessibility_FilterDelete else R.string.Search_Accessibility_FilterAdd, context.getString(contentFilter.text))
                            }.padding(horizontal = 16.dp),
                    verticalAlignment = if(isCompact) Alignment.CenterVertically else Alignment.Top
                ) {
                    Row {
                        TextButton(
                            text = stringResource(id = contentFilter.text),
                            modifier =
                                Modifier
                            ,
                            color = EnlaceTheme.colors.white,
                        )
                    }
                    // Only compact windows show the Close or Plus mark that follows selected.
                    if(isCompact) {
                        IconEnlace(
                            itemIconApp = when(contentFilter.selected) {
                                true -> IconsApp.Close
                                false -> IconsApp.Plus
                            },
                            modifier = if (isCompact) Modifier
                                .padding(start = 8.dp, end = 4.dp, top = 4.dp, bottom = 4.dp) else Modifier
                                .padding(start = 8.dp, end = 6.dp, top = 12.dp, bottom = 12.dp),
                            color = EnlaceTheme.colors.white,
                            fontSize = 8.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * A filter pill whose small dark close circle on the right is its only clickable part, so action
 * runs from there alone. The description set on the pill names the filter as one to remove.
 */
@Composable
private fun SelectedContentFilter(
    contentFilter: SearchFilters,
    action: () -> Unit,
) {
    val context = LocalContext.current
    val isCompact = rememberWindowInfo().screenWidthInfo == WindowInfo.WindowType.Compact
    
    Box(
        modifier =
            Modifier
                .height(if(isCompact) 32.dp else 44.dp)
                .padding(start = 8.dp)
                .background(
                    brush = contentFilter.gradient,
                    shape = RoundedCornerShape(if(isCompact) 16.dp else 22.dp),
                ).padding(start = 16.dp)
                .clearAndSetSemantics {
                    contentDescription = context.getString(
                        R.string.Search_Accessibility_FilterDelete,
                        context.getString(contentFilter.text)
                    )
                },
    ) {
        // The label keeps 32dp free at its end so it does not run under the close circle.
        TextButton(
            text = stringResource(id = contentFilter.text),
            modifier =
                Modifier
                    .padding(end = 32.dp)
                    .align(Alignment.Center),
        )
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 6.dp)
                .background(Color.Black.copy(alpha = 0.4f), CircleShape)
                .height(20.dp)
                .width(20.dp)
                .clickable {
                    action.invoke()
                }
        ){
            IconEnlace(
                itemIconApp = IconsApp.Close,
                fontSize = 8.sp,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * Preview of the pill using the first catalogue entry, the VIDEO filter, inside the app theme.
 */
@Preview
@Composable
fun PreviewSelectedContentFilter() {
    EnlaceTheme {
        SelectedContentFilter(
            contentToSearch.first(),
            action = {},
        )
    }
}
